package agro.scoi.diccionario.bean;

import java.util.ArrayList;

public class Acceso {
    private long idConcepto;
    private String biblioteca;
    private String fichero;
    private String tipoAcceso;
    /**
     * Starts as an empty string rather than null, so getAcceso returns "" until set.
     */
    private String acceso = "";
    private int numeroTabla;
    /**
     * Starts empty, not null. For types other than "1", getParametros returns it exactly as set.
     */
    private ArrayList<String> parametros = new ArrayList<>();


    public Acceso() {
        acceso = "";
    }

    public String getBiblioteca() {
        return biblioteca;
    }

    public void setBiblioteca(String biblioteca) {
        this.biblioteca = biblioteca;
    }

    public String getFichero() {
        return fichero;
    }

    public void setFichero(String fichero) {
        this.fichero = fichero;
    }

    public String getTipoAcceso() {
        return tipoAcceso;
    }

    public void setTipoAcceso(String tipoAcceso) {
        this.tipoAcceso = tipoAcceso;
    }

    public long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(long idConcepto) {
        this.idConcepto = idConcepto;
    }


    public int getNumeroTabla() {
        return numeroTabla;
    }

    public void setNumeroTabla(int numeroTabla) {
        this.numeroTabla = numeroTabla;
    }


    public String getAcceso() {
        return acceso;
    }

    public void setAcceso(String acceso) {
        this.acceso = acceso;
    }


    /**
     * Devuelve array de parametros donde el numero de elementos corresponde a número interrogantes que habrá que colocar en el SQL.
     * @return array de valores donde el tamaño coincide con el número de parámetros.
     */
    public ArrayList<String> getParametros() {
        // Type "1" needs four "?" placeholders: each call returns a new list of exactly four.
        if (tipoAcceso.equals("1")){
            parametros = new ArrayList<>();
            parametros.add("?");
            parametros.add("?");
            parametros.add("?");
            parametros.add("?");
        }
        return parametros;
    }

    public void setParametros(ArrayList<String> parametros) {
        this.parametros = parametros;
    }
}
