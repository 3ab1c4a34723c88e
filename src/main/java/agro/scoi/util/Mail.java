/*
 * Sends notification mails through JavaMail. enviarPDFSeguro mails a change notice with a PDF from
 * OrganizadorService attached. send writes a plain-text description of a concept request and sends
 * it with an iCalendar invitation. send3 sends a calendar part together with an HTML description
 * part. Each sending method points its Properties at the SMTP server through servidorSmtp, and
 * send and send3 wrap their iCalendar text in the inner ByteArrayDataSource, with getReviewTime
 * formatting the event times. Failures inside each method's try are rethrown wrapped in a plain
 * Exception, so callers reach the real error through getCause.
 */
package agro.scoi.util;

import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.DestinatarioConcepto;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.organizador.service.IConcepto;
import agro.scoi.organizador.service.OrganizadorService;
import agro.util.Fichero;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class Mail {
	private static final String	MAIL_FROM						= "remitente@empresa.example";
	private static final String	MAIL_TO							= "remitente@empresa.example";
	private static final String	MAIL_TO2						= "destinatario@empresa.example";
	private static final String	MAIL_SUBJECT_SEGURO			= "Modificación en Organizador";
	private static final String	MAIL_SUBJECT_CONCEPTO			= "Solicitud de CONCEPTO";
	/**
	 * Fallback SMTP host, used only when the system property scoi.mail.host is not set.
	 */
	private static final String	MAIL_HOST						= "smtp.empresa.example";

	/**
	 * Points the properties at the SMTP server that the system properties scoi.mail.host and
	 * scoi.mail.port name; without them, MAIL_HOST on port 25.
	 */
	private static Properties servidorSmtp(Properties props) {
		props.put("mail.smtp.host", System.getProperty("scoi.mail.host", MAIL_HOST));
		props.put("mail.smtp.port", System.getProperty("scoi.mail.port", "25"));
		return props;
	}
	
	
	
	/**
	 * Mails a fixed pair of recipients a note saying that the given seguro was changed by usuario,
	 * with the seguro's generated PDF attached; any failure, including PDF generation, is wrapped
	 * in a new Exception.
	 */
	public void enviarPDFSeguro(IConcepto seguro, String usuario) throws Exception{
		   try{	
			 // System.getProperties returns the JVM-wide property object, so servidorSmtp writes
			 // mail.smtp.host and mail.smtp.port into global system properties, not a private
			 // copy.
			 Properties props = System.getProperties();
			 servidorSmtp(props);
			 Session session = Session.getInstance(props, null);
			 
			 MimeMessage msg = new MimeMessage(session);
		     msg.setFrom(new InternetAddress(MAIL_FROM));
		     
		     
		     
		     ArrayList<String> destinatarios = new ArrayList<String>();
		     destinatarios.add("remitente@empresa.example");
		     destinatarios.add("destinatario@empresa.example");
		     
		     // setRecipients takes an array, so the list is copied position by position.
		     InternetAddress[] address = new InternetAddress[destinatarios.size()];
		     for (int i = 0; i < destinatarios.size(); i++) {
		    	 address[i] = new InternetAddress(destinatarios.get(i));
		     }
		     msg.setRecipients(Message.RecipientType.TO, address);
		     // Encodes the accented subject as UTF-8 so it survives in the header; passing null as
		     // the encoding lets JavaMail choose between B and Q encoding.
		     msg.setSubject(MimeUtility.encodeText(MAIL_SUBJECT_SEGURO,"UTF-8", null));
		     
		     Multipart mp = new MimeMultipart();
		     MimeBodyPart mbp1 = new MimeBodyPart();
		     // The timestamp uses Date.toString, so it follows the JVM default time zone in the
		     // "EEE MMM dd HH:mm:ss zzz yyyy" layout.
		     mbp1.setText("Se ha modificado el Seguro " +seguro.getId() +"-"+seguro.getNombre()+" el día " + (new Date()).toString() + " por el usuario " +usuario);
		     mp.addBodyPart(mbp1);
		       
		     MimeBodyPart mbp2 = new MimeBodyPart();
		     // FileDataSource reads the file only when the message is written, so the generated
		     // PDF must still exist when Transport.send runs.
		     Fichero pdf = OrganizadorService.getInstance().generarPDFSeguro(String.valueOf(seguro.getId()));
		     DataSource source = new FileDataSource(pdf);			
		     mbp2.setDataHandler(new DataHandler(source));
		     mbp2.setFileName(pdf.getName());
		   
		     mp.addBodyPart(mbp2);
		     msg.setContent(mp);
		     // Sends explicitly to every address set on the message; here that is the two TO
		     // recipients.
		     Transport.send(msg, msg.getAllRecipients());
		   }catch(Exception e){
			   throw new Exception(e);
		   }
	}

	  /**
	   * Builds the request text for the concept and sends it with a calendar attachment. It always
	   * returns false; a send error is rethrown wrapped in a plain Exception.
	   */
	  public boolean send(Concepto concepto, String usuario, boolean modificar) throws Exception{
	   
		    // The invitation starts at the moment of the call, and its end is five minutes later
		    // (reviewDurationMnts).
		    Date reviewDateStartTime = new Date(); 
		    String fromMail = "remitente@empresa.example";
		    String toMail = "remitente@empresa.example";
		    // Every invitation built here gets the same UID, and iCalendar clients identify an
		    // event by its UID.
		    String uniqueId = "123456";
		    String reviewDescription = "PETICION DE GESTION DE CONCEPTO"+
       	       "\n"+
       	       "-------------------------------";
		    String texto = "El usuario " +usuario + " solicita el alta del siguiente concepto."+"\n\n";
		    // modificar only switches the opening sentence from a creation request to a
		    // modification request; the concept details below are the same.
		    if (modificar){
		    	texto = "El usuario " +usuario + " solicita la mnodificación del siguiente concepto."+"\n\n";
		    }
		    
		    // Type id "3" is treated as a ConceptoNegocio. The casts below throw
		    // ClassCastException if the object is another class, and because this code sits before
		    // the try, that exception (or a NullPointerException from a null tipo) reaches the
		    // caller unwrapped.
		    if (concepto.getTipo().getId().equals("3")){
			    
			    
		    	texto += "CONCEPTO DE NEGOCIO:"+"\n";
			    texto += "-------------------"+"\n";
	    	    texto += "Nombre: "+concepto.getNombre()+"\n";
	    	    texto += "Descripción: "+concepto.getDescripcion()+"\n";
	    	    texto += "Naturaleza: "+ ((ConceptoNegocio)concepto).getNaturaleza().getId()+"\n";
	    	    texto += "Longitud: "+((ConceptoNegocio)concepto).getLongitud()+"\n";
	    	    texto += "Decimales: "+((ConceptoNegocio)concepto).getDecimales()+"\n";
	    	    texto += "Depende de Riesgo: "+((ConceptoNegocio)concepto).getDependeRiesgo()+"\n";
	    	    texto += "Deducible: "+((ConceptoNegocio)concepto).getDeducible()+"\n";
	    	    texto += "Múltiple: "+((ConceptoNegocio)concepto).getMultiple()+"\n";
	    	    texto += "Alias: "+((ConceptoNegocio)concepto).getAlias()+"\n";
	    	    texto += "Visible: ";
	    	    // Lists each recipient id followed by ". "; for example, ids 1 and 4 give
	    	    // "Visible: 1. 4. ".
	    	    for( int i=0 ; i< ((ConceptoNegocio)concepto).getDestinatarioConcepto().size() ; i++) {
	    	    	DestinatarioConcepto d =((ConceptoNegocio)concepto).getDestinatarioConcepto().get(i);
	    	    	texto += d.getId() + ". ";
			     }
	    	    texto += "\n";
		    	
		    }else if (concepto.getTipo().getId().equals("2")){
		    	texto += "CONCEPTO DE USO:"+"\n";
			    texto += "---------------"+"\n";
	    	    texto += "Nombre: "+concepto.getNombre()+"\n";
	    	    texto += "Descripción: "+concepto.getDescripcion()+"\n";
	    	    texto += "Visible: ";
	    	    // A type "2" concept is a Uso, which holds its own recipients.
	    	    for( int i=0 ; i< ((Uso)concepto).getDestinatarioConcepto().size() ; i++) {
	    	    	DestinatarioConcepto d =((Uso)concepto).getDestinatarioConcepto().get(i);
	    	    	texto += d.getId() + ". ";
			     }
		    }else{
		    	// Any type id other than "3" or "2" gets only the name and the description.
		    	texto += "CONCEPTO DE UBICACION:"+"\n";
			    texto += "---------------------"+"\n";
	    	    texto += "Nombre: "+concepto.getNombre()+"\n";
	    	    texto += "Descripción: "+concepto.getDescripcion()+"\n";
		    }
		    

		    String reviewSubject = "PETICION DE GESTION DE CONCEPTO";
		    String title = "DICCIONARIO";
		    String summary =  "testing summary";
		    String to = "remitente@empresa.example";
		    int reviewDurationMnts = 5;
		    String reviewLocation ="test location";

		    // Organizer and attendee are the same address, so the invitation is addressed to its
		    // own sender.
		    String from = to;

		      // With a 5-minute duration, a call at 10:00:00 gives start time ...T100000 and end
		      // time ...T100500 on the same date.
		      String meetingStartTime = getReviewTime(reviewDateStartTime, reviewDurationMnts, false);
		      String meetingEndTime = getReviewTime(reviewDateStartTime, reviewDurationMnts, true);
		      
		      Properties prop=new Properties();
            StringBuffer sb = new StringBuffer(); 
            StringBuffer buffer = null;
            // getDefaultInstance shares one session across the JVM and keeps the Properties object
            // from its first call. This prop is filled by servidorSmtp only afterwards, inside the
            // try.
            Session session = Session.getDefaultInstance(prop,null);
            Message message = new MimeMessage(session);
              
              try{
            	  servidorSmtp(prop);
  		       
            	  message.setFrom(new InternetAddress(from));
            	  
            	  message.setRecipients(Message.RecipientType.TO, InternetAddress.parse( to, false ) );
            	  message.setSubject(reviewSubject);
            	  // Sets the X-Mailer header, which names the sending client to the receiver.
            	  message.setHeader("X-Mailer", "test-Mailer");		
                
            	  // This part ends up as the .ics attachment, filled after the calendar text is
            	  // built.
            	  MimeBodyPart messageBodyPart = new MimeBodyPart();
	                
            	  // The request text goes in its own part; messageBodyPart carries the calendar
            	  MimeBodyPart textoBodyPart = new MimeBodyPart();
            	  // The request text is sent as UTF-8, unlike the calendar part, which
            	  // ByteArrayDataSource encodes as ISO-8859-1.
            	  textoBodyPart.setText(texto, "UTF-8");
                
            	  // Calendar invitation in iCalendar format
                  buffer = sb.append("BEGIN:VCALENDAR\n" + 
                            "PRODID:-//Microsoft Corporation//Outlook 9.0 MIMEDIR//EN\n" +
                            "VERSION:2.0\n" +
                            "METHOD:REQUEST\n" +
                            "BEGIN:VEVENT\n" +                       
                        "ATTENDEE;ROLE=REQ-PARTICIPANT;RSVP=TRUE:MAILTO:"+to+"\n" +
                            "ORGANIZER:MAILTO:"+from+"\n" +
                            "DTSTART:"+ meetingStartTime +"\n" +
                            "DTEND:" + meetingEndTime +"\n" +
                            "LOCATION:"+reviewLocation+"\n" +
                            "TRANSP:OPAQUE\n"+
                             "SEQUENCE:0\n"+
                            "UID:"+uniqueId+"@calendario.example\n" +
                            "DTSTAMP:"+ meetingStartTime +"\n" + 
                            "CATEGORIES:Meeting\n" +
                            "DESCRIPTION:"+reviewDescription+".\n\n"+
                            "SUMMARY:"+summary+"\n"+
                            "PRIORITY:1\n" +
                            "CLASS:PUBLIC\n" +
                            "BEGIN:VALARM\n" +
                            "TRIGGER:PT1440M\n" +
                            "ACTION:DISPLAY\n" +
                            "DESCRIPTION:Reminder\n" +
                            "END:VALARM\n" +
                            "END:VEVENT\n" +
                            "END:VCALENDAR");
 
                  // The calendar text is attached as a named .ics file of type text/calendar.
                  // Characters outside Latin-1 in the concept data do not reach it, because only
                  // the fixed review fields go into the calendar.
                  messageBodyPart.setFileName("peticionConcepto.ics");
                  messageBodyPart.setDataHandler(new DataHandler(( new ByteArrayDataSource( buffer.toString(), "text/calendar" ))));                
                  // Content-Class marks the part as a calendar message for clients that read that
                  // header, and the Content-ID gives it a fixed reference.
                  messageBodyPart.setHeader("Content-Class", "urn:content-classes:calendarmessage");
                  messageBodyPart.setHeader("Content-ID","calendar_message");               
                 
                  Multipart multipart = new MimeMultipart();
                  // The text part comes first and the calendar part second; readers that show only
                  // the first part show the request text.
                  multipart.addBodyPart(textoBodyPart);
                  multipart.addBodyPart(messageBodyPart);
                  message.setContent(multipart); 
                  // This overload sends to the recipients already set on the message.
                  Transport.send(message);
              }catch(Exception me){
            	  throw new Exception(me);
              }
	    
	       return false;
	    
	    }
	    
	    /**
	     * Returns the local time as yyyyMMdd'T'HHmmss with no zone suffix. When addDuration is
	     * set, durationMinutes minutes are added first. The date comes from the same Calendar, so
	     * 23:58 plus 5 minutes rolls into the next day.
	     */
	    public  String getReviewTime(Date reviewDateTime, int durationMinutes, boolean addDuration ) {
	      // Calendar.getInstance and SimpleDateFormat both use the JVM default time zone, so the
	      // result is local time.
	      Calendar c = Calendar.getInstance();
	      SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
	     
	      String date = "";
	     
	     
	      c.setTime(reviewDateTime);
	     
	      if(addDuration){
	     
	          c.add(Calendar.MINUTE,durationMinutes);
	     
	      }
	     
	      String hour ,min, sec;
	      // Pads each field to two digits, so hour 9, minute 5 and second 0 give "090500".
	      hour = c.get(Calendar.HOUR_OF_DAY)<10? "0"+c.get(Calendar.HOUR_OF_DAY) :""+ c.get(Calendar.HOUR_OF_DAY);
	      min = c.get(Calendar.MINUTE)<10? "0"+c.get(Calendar.MINUTE) :""+ c.get(Calendar.MINUTE);
	      sec = c.get(Calendar.SECOND)<10? "0"+c.get(Calendar.SECOND) :""+ c.get(Calendar.SECOND);
	      // The date is formatted from the same Calendar instant as the time fields, so adding the
	      // duration also moves the date when it crosses midnight.
	      date = s.format(new Date(c.getTimeInMillis()));

	              String dateTime = date + "T"+hour+min+sec;
	      
	        return dateTime; 
	      }
	   //Inner class to content-type
	    private class ByteArrayDataSource implements DataSource {
	      private byte[] data;
	      private String type;

	      ByteArrayDataSource(String data, String type) 
	      {
	        try{
	        // ISO-8859-1 is a charset every JVM supports, so this rarely fails. Characters outside
	        // Latin-1 become '?'. If encoding failed, data would stay null and getInputStream
	        // would throw IOException.
	        this.data = data.getBytes("iso-8859-1");
	        }catch(Exception e){
	        e.printStackTrace();
	        }
	        this.type = type;
	      }
	      public InputStream getInputStream() throws IOException {
	        if (data == null)
	          throw new IOException("no data exception in ByteArrayDataSource");
	        return new ByteArrayInputStream(data);
	      }
	      /**
	       * Writing is not supported, so JavaMail can only read this source.
	       */
	      public OutputStream getOutputStream() throws IOException {
	        throw new IOException( "illegal operation in ByteArrayDataSource" );
	      }
	      public String getContentType() 
	      {
	        return type;
	      }
	      public String getName() 
	      {
	        // Fixed name; the attachment file name shown to recipients is set on the body part
	        // instead.
	        return "dummy";
	      }
	    }
	    
	    
	  /**
	   * Sends the fixed sender a calendar request whose start, end and stamp are all the current
	   * time, plus an HTML description part. Session debugging is on, so JavaMail prints the SMTP
	   * exchange to standard output.
	   */
	  public void send3()throws Exception{
	   
	   
	   Properties prop=new Properties();
	   
	   String argSubject = "PETICION DE CONCEPTO";
	   String argMailFrom = "remitente@empresa.example";
	   String argMailTo = "remitente@empresa.example";
	   Date comienzo = new Date();
	   Date fin = new Date();
	   String description="Prueba de concepto correo";
	   try
	   {
	      servidorSmtp(prop);
	      Session session = Session.getInstance(prop);
	      session.setDebug(true);
	      
	      MimeMessage message = new MimeMessage( session );
	      message.setFrom( new InternetAddress( argMailFrom ) );
	      message.setRecipients( Message.RecipientType.TO, InternetAddress.parse( argMailTo, false ) );
	      message.setSubject( argSubject );
	      StringBuffer messageText = new StringBuffer();
	         messageText.append("BEGIN:VCALENDAR\n");
	         messageText.append("PRODID:-//Microsoft Corporation//Outlook 9.0 MIMEDIR//EN\n");
	         messageText.append("VERSION:2.0\n");
	         messageText.append("METHOD:REQUEST\n");
	         messageText.append("BEGIN:VEVENT\n");
	         messageText.append("ORGANIZER:MAILTO:");
	         messageText.append("\nDTSTART:");
	         messageText.append(getReviewTime(comienzo, 0, false));
	         messageText.append("\nDTEND:");
	         messageText.append(getReviewTime(fin, 0, false));
	         messageText.append("\nLOCATION:");
	         messageText.append("PETICION DE CONCEPTO-LOCATION");
	         messageText.append("\nUID:");
	         messageText.append("INVITACION");
	         messageText.append("\nDTSTAMP:");
	         messageText.append(getReviewTime(new Date(), 0, false));
	         messageText.append("\nDESCRIPTION;ALTREP=\"CID:<eventDescriptionHTML>\"");
	         messageText.append("\nBEGIN:VALARM");
	         // TRIGGER:-PT15M fires the reminder 15 minutes before DTSTART.
	         messageText.append("\nTRIGGER:-PT15M");
	         messageText.append("\nACTION:DISPLAY");
	         messageText.append("\nDESCRIPTION:Reminder");
	         messageText.append("\nEND:VALARM");
	         messageText.append("\nEND:VEVENT");
	         messageText.append("\nEND:VCALENDAR");
	         Multipart mp = new MimeMultipart();

	         // The meeting part is added before the description part; neither part has a file name
	         // or a Content-ID set.
	         MimeBodyPart meetingPart = new MimeBodyPart();
	         meetingPart.setDataHandler(new DataHandler(new ByteArrayDataSource(messageText.toString(), "text/calendar")));
	         mp.addBodyPart(meetingPart);
	      
	         MimeBodyPart descriptionPart = new MimeBodyPart();
	         descriptionPart.setDataHandler(new DataHandler(new ByteArrayDataSource(description, "text/html")));
	         mp.addBodyPart(descriptionPart);
	        

	         message.setContent(mp);

	      Transport.send( message );
	   }
	   catch( MessagingException me )
	   {
	     throw new Exception(me);
	   }
	   catch( Exception ex )
	   {
	     throw new Exception(ex);
	  }
}

	


}
