/*
 * Proceso subtype that adds no fields or methods of its own.
 */
package agro.scoi.organizador.bean;

public class ProcesoFTP extends Proceso{
}
