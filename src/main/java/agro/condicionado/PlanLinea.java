package agro.condicionado;

/**
 * Plan y linea de seguro, parametro de las consultas del condicionado.
 */
public class PlanLinea {
    private int plan;
    private int linea;

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }
}
