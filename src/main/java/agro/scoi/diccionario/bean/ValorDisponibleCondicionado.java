/*
 * CondicionadoBean subclass that adds no state or behaviour of its own.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.CondicionadoBean;

public class ValorDisponibleCondicionado extends CondicionadoBean {
    public ValorDisponibleCondicionado() {
    }
}
