/*
 * Feeds a JasperReports fill from an in-memory list. next() walks a list iterator and keeps the
 * current element, and getFieldValue reads a field by finding a matching public getter on that
 * element and calling it through reflection.
 */
package agro.scoi.organizador.informes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.ListIterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class FuenteDatos implements JRDataSource{
    private ArrayList filas= null;
    private ListIterator listIterator=null;    
    private Object fila = null;    
    
    public FuenteDatos(ArrayList filas) throws Exception {
        this.filas = filas;
        listIterator = this.filas.listIterator();
    }

    public Object getFieldValue(JRField campo) throws JRException {
        // getDeclaredMethods sees only methods declared by the row's own class, not inherited
        // ones. fila stays null until next() has returned true.
        Method []methods = fila.getClass().getDeclaredMethods();
        try{            
            for(int i =0; i < methods.length; i++){
               // The modifiers must equal exactly PUBLIC, so public static or final getters don't
               // match. Names compare case-insensitively: field nombre matches getNombre or
               // isNombre, and the first match found is used.
               if((methods[i].getModifiers()==Modifier.PUBLIC && methods[i].getName().equalsIgnoreCase("get" + campo.getName())) ||
               (methods[i].getModifiers()==Modifier.PUBLIC && methods[i].getName().equalsIgnoreCase("is" + campo.getName()))) return methods[i].invoke(fila, null);                              
            }
        } catch(InvocationTargetException iaEx){
            throw new JRException("Error Realizando introspección en la fuente de datos");
        } catch(IllegalAccessException iaEx){
            throw new JRException("Error Realizando introspección en la fuente de datos");
        }
        throw new JRException("Error: valor de campo [ " + campo.getName() + "] no válido en getFieldValue");
    }

    public boolean next() throws JRException {
        if(listIterator.hasNext()){
            fila= listIterator.next();
            return true;
        }
        return false;
    }    

    
    
}
