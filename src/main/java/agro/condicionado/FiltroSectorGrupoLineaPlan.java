package agro.condicionado;

/**
 * Filtro de las lineas de objeto asegurado por sector, grupo de seguro, linea y plan; 0 no filtra.
 */
public class FiltroSectorGrupoLineaPlan {
    private int sector;
    private int grupoSeguro;
    private int linea;
    private int plan;

    public int getSector() {
        return sector;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public int getGrupoSeguro() {
        return grupoSeguro;
    }

    public void setGrupoSeguro(int grupoSeguro) {
        this.grupoSeguro = grupoSeguro;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }
}
