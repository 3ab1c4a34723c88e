/*
 * Plain holder that pairs an insurance and a plan with one use and one concept, each given by a
 * text id and a name, all kept as strings.
 */
package agro.scoi.organizador.bean;

public class UsoConcepto {

	private String idSeguro;
	private String plan;
	/**
	 * Ids are strings here, unlike the int ids in UsoTree and ConfiguracionUsoTree.
	 */
	private String iduso;
	private String uso;
	private String idconcepto;
	private String concepto;

	public String getConcepto() {
		return concepto;
	}
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	public String getIdconcepto() {
		return idconcepto;
	}
	public void setIdconcepto(String idconcepto) {
		this.idconcepto = idconcepto;
	}
	public String getIdSeguro() {
		return idSeguro;
	}
	public void setIdSeguro(String idSeguro) {
		this.idSeguro = idSeguro;
	}
	public String getIduso() {
		return iduso;
	}
	public void setIduso(String iduso) {
		this.iduso = iduso;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getUso() {
		return uso;
	}
	public void setUso(String uso) {
		this.uso = uso;
	}
	
}
