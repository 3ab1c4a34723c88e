package agro.condicionado;

/**
 * Filtro de las lineas de objeto asegurado por sector, grupo de seguro, linea y plan; 0 no filtra.
 */
public class FiltroSectorGrupoLineaPlan extends PlanLinea {
    private int sector;
    private int grupoSeguro;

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
}
