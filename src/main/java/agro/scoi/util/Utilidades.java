/*
 * Static helpers for rounding and limiting doubles, parsing numbers from strings with any failure
 * mapped to zero, editing '|'-separated sample lists by 1-based position, checking digit-only
 * strings, and formatting today's date. Most numeric helpers share one convention: NaN, infinite
 * values, and values whose String.valueOf uses scientific notation (containing 'E', roughly at
 * least 1e7 or below 1e-3 in magnitude) become 0. Several also turn negatives into 0. No method
 * keeps state.
 */
package agro.scoi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class Utilidades {

	/**
	 * cantidad becomes 10^decimales; for example, 3.14159 with 2 gives round(314.159)=314, so
	 * 3.14. As an int, cantidad wraps beyond 9 decimals. Results below 0 or printed with 'E'
	 * become 0.
	 */
	public static double redondear(double valor, int decimales){
		
		int cantidad=1;
		double resultado = 0.0;
		
		for(int i=1; i<=decimales; i++)
			cantidad *= 10;
		
		try{
			resultado = (double)Math.round(valor * cantidad) / cantidad;
			
			
			if ((new Double(resultado)).isNaN()) 
				resultado=0.0;
			
			if ((new Double(resultado)).isInfinite()) 
				resultado=0.0; 
			
		}catch (Exception e){
			resultado=0.0;
		}
		if(String.valueOf(resultado).indexOf('E')>0) resultado=0.0;
		if(resultado<0) resultado=0;
		
		return resultado;
	}
	/**
	 * Same rounding as redondear but without the 'E' check, so large results such as 12345678.9
	 * are kept.
	 */
	public static double redondearIntermedio(double valor, int decimales){
		
		int cantidad=1;
		double resultado = 0.0;
		
		for(int i=1; i<=decimales; i++)
			cantidad *= 10;
		
		try{
			resultado = (double)Math.round(valor * cantidad) / cantidad;
			
			
			if ((new Double(resultado)).isNaN()) 
				resultado=0.0;
			
			if ((new Double(resultado)).isInfinite()) 
				resultado=0.0; 
			
		}catch (Exception e){
			resultado=0.0;
		}
		
		if(resultado<0) resultado=0;
		
		return resultado;
	}
	
	/**
	 * Rounds like redondear, then limits the result to the range 0 to 100; for example, 100.004
	 * with 2 decimals gives 100.0.
	 */
	public static double redondearPorcentaje(double valor, int decimales){
		
		int cantidad=1;
		double resultado = 0.0;
		
		for(int i=1; i<=decimales; i++)
			cantidad *= 10;
		
		try{
			resultado = (double)Math.round(valor * cantidad) / cantidad;
			
			
			if ((new Double(resultado)).isNaN()) 
				resultado=0.0;
			
			if ((new Double(resultado)).isInfinite()) 
				resultado=0.0; 
			
		}catch (Exception e){
			resultado=0.0;
		}
		if(String.valueOf(resultado).indexOf('E')>0) resultado=0.0;
		if(resultado<0) resultado=0;
		if(resultado>100) resultado=100;
		
		return resultado;
	}
	
	/**
	 * Returns the value unchanged unless it is NaN, infinite, printed with 'E', or negative; all
	 * of those give 0.
	 */
	public static double calcular(double expresion){
		double valor;
		
		if ((new Double(expresion)).isNaN()) 			
			return 0.0;
		
		if ((new Double(expresion)).isInfinite()) 
			return 0.0;
			
		
		try{
			
			valor=expresion;
			
			if(String.valueOf(valor).indexOf('E')>0) valor=0.0;
			if(valor<0) valor=0.0;
					
		}catch (Exception e){
			valor=0.0;
		}
		
		
		return valor;
	}
	
	/**
	 * Like calcular, but a negative value is replaced by its absolute value instead of 0.
	 */
	public static double calcularAbsoluto(double expresion){
		double valor;
		
		if ((new Double(expresion)).isNaN()) 			
			return 0.0;
		
		if ((new Double(expresion)).isInfinite()) 
			return 0.0;
			
		
		try{
			
			valor=expresion;
			
			if(String.valueOf(valor).indexOf('E')>0) valor=0.0;
			if(valor<0) valor=Math.abs(valor);
					
		}catch (Exception e){
			valor=0.0;
		}
		
		
		return valor;
	}
	

	/**
	 * Values over 100 become 0 rather than 100, and negative values are kept.
	 */
	public static double calcularPorcentaje(double expresion){
		double valor;
		
		if ((new Double(expresion)).isNaN()) 			
			return 0.0;
		
		if ((new Double(expresion)).isInfinite()) 
			return 0.0;
			
		
		try{
			
			valor=expresion;
			
			if(String.valueOf(valor).indexOf('E')>0) valor=0.0;
			if(valor>100) valor=0.0;
					
		}catch (Exception e){
			valor=0.0;
		}
		
		
		return valor;
	}
	
	/**
	 * A long converted to Double is never NaN or infinite, and its decimal text never contains
	 * 'E', so only negatives are changed here.
	 */
	public static long calcular(long expresion){
		long valor;
		
		if ((new Double(expresion)).isNaN()) 			
			return 0;
		
		if ((new Double(expresion)).isInfinite()) 
			return 0;
			
		
		try{
			
			valor=expresion;
			
			if(String.valueOf(valor).indexOf('E')>0) valor=0;
			if(valor<0) valor=0;
					
		}catch (Exception e){
			valor=0;
		}
		
		
		return valor;
	}

	/**
	 * First reads a comma as the decimal point ("3,5" gives 3.5). If that fails, dots are treated
	 * as thousands separators: "1.234,5" becomes "1234.5". An empty string, null or unparsable
	 * text gives 0.0.
	 */
	public static double doble(String valor){
		double d;
		
		try {
			
			if (valor.equals(""))
				return 0.0;
			
			try{
				d=new Double(valor.replaceAll(",","."));
			}catch (Exception e){
				try{
					d=new Double(valor.replace(".","").replaceAll(",","."));
				}catch (Exception ex){
					d=0.0;
				}
			}
			
			return d;
		}catch (Exception e){
			return 0.0;
		}
		
	}
	
	/**
	 * Empty, null or unparsable text, including values outside the long range, gives 0.
	 */
	public static long enteroLargo(String valor){
		long numero;
		
		try {
			if (valor.equals(""))
				return 0;
			
			try{
				numero=new Long(valor);
			}catch (Exception e){
				numero=new Long(0);
			}
	
		}catch (Exception e){
			numero=new Long(0);
		}
		
		return numero;
	}
	
	/**
	 * Same as enteroLargo for int; "2147483648" is out of range and gives 0.
	 */
	public static int entero(String valor){
		int numero;
		
		try {
			if (valor.equals(""))
				return 0;
			
			try{
				numero=new Integer(valor);
			}catch (Exception e){
				numero=new Integer(0);
			}
	
		}catch (Exception e){
			numero=new Integer(0);
		}
		
		return numero;
	}
	
	public static String numeroAString(String valor){
		
		return String.valueOf(entero(valor));
		
	}
	
	/**
	 * Returns the text before the first '.', so 12.7 gives "12" (truncated, not rounded). A value
	 * printed as 1.5E7 gives "1".
	 */
	public static String enteroAString(double valor){
		StringTokenizer strValor=new StringTokenizer(String.valueOf(valor),".");
		return strValor.nextToken();
	}
	
	/**
	 * Parses with doble, then writes the decimal point as a comma; "3.5" gives "3,5".
	 */
	public static String dobleAString2(String valor){
		
		return String.valueOf(doble(valor)).replace(".",",");
		
	}
	
	public static String dobleAString(String valor){
		
		return String.valueOf(doble(valor));
		
	}
	
	public static String dobleAString2(double valor){
		
		return String.valueOf(valor).replace(".",",");
				
	}
	
	/**
	 * Rebuilds the list with the token at 1-based position muestra replaced by the trimmed valor,
	 * or "0" if valor is blank. "|1|2|3" with "9" and position 2 gives "|1|9|3". The result always
	 * starts with '|', and empty tokens are dropped.
	 */
	public static String modificarMuestreo(String parciales, String valor, int muestra){
	
		String valores="";
		StringTokenizer tokens=new StringTokenizer(parciales,"|");
		int i=1;
		while (tokens.hasMoreTokens()){
			
			if (i==muestra){
				valores+="|"+ ((valor.trim().equals(""))?"0":valor.trim());
				tokens.nextToken();
			}else{
				valores+="|"+tokens.nextToken();
			}
			i++;
		}
		
		return valores;
	}

	
	/**
	 * Drops the token at 1-based position muestra; "|1|2|3" with position 2 gives "|1|3". A
	 * position out of range leaves every token, rejoined with a leading '|'.
	 */
	public static String borrarMuestreo(String parciales, int muestra){
		
		String valores="";
		StringTokenizer tokens=new StringTokenizer(parciales,"|");
		int i=1;
		while (tokens.hasMoreTokens()){
			
			if (i==muestra){
				tokens.nextToken();
			}else{
				valores+="|"+tokens.nextToken();
			}
			i++;
		}
		
		return valores;
	}
	


	//Devuelve las cepas que se corresponden con la muestra seleccionada para su eliminacion
	public static String obtenerMuestrasAEliminar(String parciales, int muestra){
		
		// Stays "0" when muestra is below 1 or beyond the number of tokens.
		String cepas="0";
		StringTokenizer tokens=new StringTokenizer(parciales,"|");

		int i=1;
		while (tokens.hasMoreTokens()){
			
			if (i==muestra)
				cepas=tokens.nextToken();
			else
				tokens.nextToken();
			
			i++;
		}

		
		return cepas;
	}
	
    /**
     *  Comprueba si un string es sólo numerico
     *
     *@param  cadena  texto que se va a comprobar
     *@return         true si es numerico, false en otro caso
     */
    public static boolean isNumerica(String cadena) {
        // An empty string counts as numeric. A null input raises an exception that is swallowed,
        // so it also gives true. Signs and decimal points make the result false.
        boolean ret=true;

      try
      {
    		for (int i=0; i<cadena.length(); i++)
    		{
      			if (!Character.isDigit(cadena.charAt(i)))
      			{
    				ret=false;
    				break;
    			}
      		}
      }
      catch(Exception e){}

      return ret;
    }

    /**
     * When obligatorio is set, "0", an empty string and a string longer than longitud are
     * rejected. Otherwise only the length and the digits are checked, so an empty string passes.
     */
    public static boolean isNumericoValido(String cadena, int longitud, boolean obligatorio){
    	boolean ret=cadena.length() <= longitud;

    	if (obligatorio){
    		if (!cadena.equals("0")){
				if (cadena.length() > 0){
					if (cadena.length() <= longitud){
						ret= isNumerica(cadena);
					}
				}else{
					ret=false;
				}
    		}else
    			ret=false;
    	}else{
			if (cadena.length() <= longitud){
				ret= isNumerica(cadena);
			}
    	}

    	return ret;
    }


    /**
     * Same as the non-obligatory branch of the three-argument version.
     */
    public static boolean isNumericoValido(String cadena, int longitud){
    	boolean ret=cadena.length() <= longitud;

			if (cadena.length() <= longitud){
				ret= isNumerica(cadena);
			}

    	return ret;
    }


    /**
     * Maps both null and the literal text "null" to an empty string.
     */
    public static String evitaNull(String valor){
    	String str_resultado="";

    	if (valor==null) return str_resultado;

    	if (!valor.equals("null"))
    		str_resultado=valor;

    	return str_resultado;
    }
    
	public static String getFechaActualAS400(){
		// Today's date in the local time zone as yyyy-MM-dd.
		return getFechaHoraActual("yyyy-MM-dd");
	}
	

	public static String getFechaHoraActual(String formato){
		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat (formato);
		Date fecha_actual = new Date();
		return formatter.format(fecha_actual);
	}


}
