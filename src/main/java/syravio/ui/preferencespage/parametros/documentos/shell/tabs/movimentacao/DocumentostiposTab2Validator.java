/*
 * Disables and resets dependent combos of the second document type tab based on controlling
 * selections, one read from the general tab's "tabela" property and two on this tab. validateInput
 * runs its checks in a fixed order, so a reset made early feeds a later check: with "tabela" at
 * index 0, movimentaentidades is reset to index 0, and the third check then also disables and
 * resets saldoentidades.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class DocumentostiposTab2Validator extends FieldValidator implements IFieldValidator{
	// Shell
	private final DocumentostiposShell shell;
	
	/**
	 * The command goes to FieldValidator; the shell is kept to reach the general tab's validator.
	 */
	public DocumentostiposTab2Validator(String comando, DocumentostiposShell shell){
		super(comando);
		this.shell = shell;
	}
	@Override
	public void validateInput(){
		try{
			// Disable dependent fields when their controlling field is at the first option
			if(shell.getTab_geral().getValidator().getProperty("tabela").getComboSelectedIndex() == 0){
				this.getProperty("movimentaentidades").setDisabled(true);
				this.getProperty("movimentaentidades").setComboSelectedIndex(0);				
				this.getProperty("tipocarregamento").setDisabled(true);
				this.getProperty("tipocarregamento").setComboSelectedIndex(0);	
				
				this.getProperty("tipomercado").setDisabled(true);				
				this.getProperty("tipomercado").setComboSelectedIndex(0);
			}
			// Reads the index after any reset made by the block above.
			if(this.getProperty("movimentaartigos").getComboSelectedIndex() == 0){
				this.getProperty("stockartigos").setDisabled(true);
				this.getProperty("stockartigos").setComboSelectedIndex(0);				
				this.getProperty("movimentaproducao").setDisabled(true);
				this.getProperty("movimentaproducao").setComboSelectedIndex(0);				
			}
			if(this.getProperty("movimentaentidades").getComboSelectedIndex() == 0){
				this.getProperty("saldoentidades").setDisabled(true);
				this.getProperty("saldoentidades").setComboSelectedIndex(0);				
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	@Override
	public void validateToolbar() {}
}
