/*
 * Compiles a JasperReports template, fills it and exports it to a timestamped file. A constructor
 * loads and compiles nombreInforme.jrxml found next to the runtime class, so each subclass finds
 * its own template. Callers then add parameters, call fillReport, optionally call
 * concatenarInforme, and finally call getFicheroExportacion, which writes PDF, RTF or XLS into
 * dirSalida and wraps the result in a Fichero. The params map is shared with subclasses and handed
 * to every fill, and whether rows come from a list or a database query depends on whether
 * fuenteDatos is set.
 */
package agro.scoi.organizador.informes;

import agro.scoi.dao.SCOIDao;
import agro.scoi.util.Utilidades;
import agro.util.Fichero;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JExcelApiExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class GeneradorInformes {
    /**
     * Codes understood by getFicheroExportacion(int); any other value makes it throw.
     */
    public static final int EXPORT_PDF = 0;
    public static final int EXPORT_XLS = 1;
    public static final int EXPORT_RTF = 2;

    public static final String HOST_IMAGENES = "HOST_IMAGENES";    
    public static final String CAMPANYA = "CAMPANYA";




    /**
     * The filled result. It stays null until fillReport or setInforme runs, and every export and
     * concatenarInforme need it set.
     */
    private JasperPrint informe;
    private String nombreInforme;
    // el directorio temporal debe terminar en separador, ya que se concatena con el nombre del fichero
    private String dirSalida = System.getProperty("java.io.tmpdir").endsWith(File.separator)
            ? System.getProperty("java.io.tmpdir") : System.getProperty("java.io.tmpdir") + File.separator;
    /**
     * The base file name; each export appends a stamp and an extension to it in place.
     */
    private String ficheroSalida;
    private JRDataSource fuenteDatos = null;
    private Fichero ficheroExportacion = null;
    /**
     * Template parameters, filled by subclass constructors and setParameter and passed unchanged
     * to each fill.
     */
    protected HashMap params = new HashMap();

    /**
     * Compiled once per instance, so repeated fills reuse it.
     */
    private JasperReport jasperReport = null;

    public GeneradorInformes(String nombreInforme) throws Exception {
        super();
        informe = null;
        this.nombreInforme = nombreInforme;
        this.ficheroSalida = nombreInforme;
        Class clase = this.getClass();
        // getResourceAsStream on this.getClass() resolves relative to the subclass's package, so
        // UsosDiccionarioInforme looks for UsosDiccionarioInforme.jrxml beside it.
        // Try-with-resources closes the stream after compiling.
        try (InputStream jrxmlStream = clase.getResourceAsStream(nombreInforme + ".jrxml")) {
            JasperDesign jasperDesign = JRXmlLoader.load(jrxmlStream);
            jasperReport = JasperCompileManager.compileReport(jasperDesign);
        }
    }

    public GeneradorInformes(String nombreInforme, ArrayList fuente) throws Exception {
        super();
        informe= null;
        this.nombreInforme = nombreInforme;
        this.ficheroSalida = nombreInforme;
        Class clase = this.getClass();
        // Wrapping the list here makes fillReport take the data-source branch instead of opening a
        // database connection.
        fuenteDatos = new FuenteDatos(fuente);
        try (InputStream jrxmlStream = clase.getResourceAsStream(nombreInforme + ".jrxml")) {
            JasperDesign jasperDesign = JRXmlLoader.load(jrxmlStream);
            jasperReport = JasperCompileManager.compileReport(jasperDesign);
        }
    }

    public void fillReport() throws Exception {
        if (this.fuenteDatos == null) {
            // No list given: the template's own query runs on a connection taken from the SCOIDao
            // data source, closed once the report is filled.
            try (Connection conexion = SCOIDao.getSqlMap().getDataSource().getConnection()) {
                informe = JasperFillManager.fillReport(jasperReport, params, conexion);
            }
        } else {
            // When the source is a FuenteDatos, its iterator is not rewound, so a second
            // fillReport with it finds no rows.
            informe = JasperFillManager.fillReport(jasperReport, params,
                                                   fuenteDatos);
        }
    }
    
    public void concatenarInforme(JasperPrint otroInforme){
        // Appends every page of otroInforme, in order, to the end of informe, which must already
        // be filled.
        List paginas = otroInforme.getPages();
        int contPaginas = paginas.size();
        for(int i=0; i< contPaginas; i++)  informe.addPage((JRPrintPage )paginas.get(i));
    }
    
    public void setParameter(String name, Object value) {
        params.put(name, value);
    }

    public Fichero getFicheroExportacion() throws Exception{
        // Defaults to PDF.
        return getFicheroExportacion(EXPORT_PDF);
    }
    
    public void setFicheroExportacion(Fichero ficheroExportacion) {
        this.ficheroExportacion = ficheroExportacion;
    }

    public JRDataSource getFuenteDatos() {
        return fuenteDatos;
    }

    public void setFuenteDatos(JRDataSource fuenteDatos) {
        this.fuenteDatos = fuenteDatos;
    }

    public String getNombreInforme() {
        return nombreInforme;
    }

    public void setNombreInforme(String nombreInforme) {
        this.nombreInforme = nombreInforme;
    }

    public String getFicheroSalida() {
        return ficheroSalida;
    }

    public void setFicheroSalida(String ficheroSalida) {
        this.ficheroSalida = ficheroSalida;
    }

    public String getDirSalida() {
        return dirSalida;
    }

    public void setDirSalida(String dirSalida) {
        // Adds '/' unless it is already there, so /tmp/informes becomes /tmp/informes/, because
        // file paths are built by plain concatenation.
        this.dirSalida = dirSalida + (dirSalida.endsWith("/")?"":"/");
    }

    public JasperPrint getInforme() {
        return informe;
    }

    public void setInforme(JasperPrint informe) {
        this.informe = informe;
    }
    
    public void generarPdf() throws Exception{
        // The stamp is appended to ficheroSalida itself, so UsosDiccionarioInforme becomes
        // UsosDiccionarioInforme plus the yyyyMMddHHmmss value plus .pdf. A second export appends
        // another stamp after that.
        ficheroSalida += Utilidades.getFechaHoraActual("yyyyMMddHHmmss") + ".pdf";
        JasperExportManager.exportReportToPdfFile(informe, dirSalida + ficheroSalida);
    }

    public void generarRtf() throws Exception {
        JRRtfExporter rtfExporter = new JRRtfExporter();
        rtfExporter.setParameter(JRExporterParameter.JASPER_PRINT, informe);
        ficheroSalida += Utilidades.getFechaHoraActual("yyyyMMddHHmmss") + ".rtf";
        // The stream is closed in finally, so the file handle is released even when the export
        // fails.
        FileOutputStream salida = new FileOutputStream(dirSalida + ficheroSalida);
        try {
            rtfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, salida);
            rtfExporter.exportReport();
        } finally {
            salida.close();
        }
    }

    public void generarExcel() throws Exception {
        JExcelApiExporter exportadorExcel = new JExcelApiExporter();

        exportadorExcel.setParameter(JRXlsExporterParameter.JASPER_PRINT, informe);
        // Cell types are detected, all pages go to a single sheet, empty rows and columns between
        // cells are removed, and the white page background is not drawn.
        exportadorExcel.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
        exportadorExcel.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
        exportadorExcel.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, Boolean.TRUE);
        exportadorExcel.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
        exportadorExcel.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
        ficheroSalida += Utilidades.getFechaHoraActual("yyyyMMddHHmmss") + ".xls";


        FileOutputStream salida = new FileOutputStream(dirSalida + ficheroSalida);
        try {
            exportadorExcel.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, salida);        
            exportadorExcel.exportReport();
        } finally {
            salida.close();
        }
    }

    /**
     * Writes the file only when Fichero.isIFSJava is false for dirSalida. Otherwise nothing is
     * exported, and the returned Fichero just points at dirSalida plus the current ficheroSalida.
     */
    public Fichero getFicheroExportacion(int tipoExport) throws Exception{
         //generar el fichero dependiendo del tipo de exportacion a realizar
         if(tipoExport == EXPORT_PDF){
            if(!Fichero.isIFSJava(new File( dirSalida))) generarPdf();
         }else if(tipoExport == EXPORT_RTF){
            if(!Fichero.isIFSJava(new File( dirSalida))) generarRtf();
         }else if(tipoExport == EXPORT_XLS){
             if(!Fichero.isIFSJava(new File( dirSalida))) generarExcel();
         }else{
             // An unknown code, such as 3, fails with the report name in the message before any
             // file is touched.
             throw new Exception("Error en el informe: " + this.nombreInforme);
         }
        
            //Si se utiliza IFS
            File fileInforme = null;                            
            if(Fichero.isIFSJava(new File( dirSalida))){
                fileInforme = new File(getDirSalida() + getFicheroSalida());                
                this.ficheroExportacion = new Fichero(fileInforme);
            } else{                
                // Here the export method has already extended ficheroSalida, so this path names
                // the file just written.
                fileInforme = new File(getDirSalida() + getFicheroSalida());
                this.ficheroExportacion = new Fichero(fileInforme);

            }
         return this.ficheroExportacion;
    }
}
