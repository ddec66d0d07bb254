/*
 * Fills every label once, in the static initializer, by reflection over the class's public fields.
 * It reads the bundle of the current language from the class path and stores either the text or
 * the split pieces in each field. A missing file, a missing key or a field the loop cannot set
 * stops class initialization, so the class is either fully filled or unusable.
 */
package syravio.vars.gui;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import syravio.core.language.Language;

/**
 * The texts shown by the program. Each field is filled, when the class is first used, from the
 * entry of the same name in labels/labels_<code>.properties of the chosen language
 * (Language.getLanguage()). A String[] field's entry holds its elements separated by '|'.
 */
public class LabelVARS {

	/**
	 * Field names are the property keys, matched exactly and case-sensitively, so renaming a field
	 * needs the same rename in every labels file or initialization fails. No field has an
	 * initializer: each stays null until the static block sets it.
	 */
	public static String artigos;
	public static String artigos_codigo;
	public static String artigos_codigoiva;
	public static String artigos_descricao;
	public static String artigos_familia;
	public static String artigos_grupo;
	public static String artigos_precovenda;
	/**
	 * Example: an entry a|b|c gives {a, b, c}; a|b| gives {a, b}, because split drops trailing
	 * empty strings, while a||b keeps an empty middle element.
	 */
	public static String[] artigos_separadores;
	public static String artigos_unidade;

	public static String botao_alterar;
	public static String botao_carregar;
	public static String botao_editar;
	public static String botao_executar;
	public static String botao_exportar;
	/**
	 * The element count of an array label comes only from its entry in the file; nothing here
	 * checks it against the indexes callers read.
	 */
	public static String[] botao_gravar;
	public static String botao_login;
	public static String botao_novo;
	public static String botao_procurar;
	public static String botao_remover;
	public static String botao_sair;
	public static String botao_testar;
	public static String botao_validar;

	public static String codigosiva_codigo;
	public static String codigosiva_descricao;
	public static String codigosiva_taxa;

	public static String codigospostais_codigo;
	public static String codigospostais_descricao;
	public static String codigospostais_localidade;

	/**
	 * ComboVARS copies these references into its own static fields, so first reading ComboVARS
	 * starts this initializer, and the ComboVARS fields built from combo_naosim share one array
	 * object. Combos store the chosen index, so reordering items in a labels file changes what
	 * stored indexes mean.
	 */
	public static String[] combo_naosim;
	public static String[] combo_precocusto;
	public static String[] combo_stockartigos;
	public static String[] combo_saldoentidades;
	public static String[] combo_tipocarregamento;
	public static String[] combo_tipomercado;
	public static String[] combo_pesquisas_tabela;
	public static String condicoesentrega_codigo;
	public static String condicoesentrega_descricao;

	public static String cores_codigo;
	public static String cores_descricao;
	public static String documentostipos_codigo;
	public static String documentostipos_descricao;
	public static String documentostipos_documentopos;
	public static String documentostipos_layout;

	public static String documentostipos_movimentaartigos;
	public static String documentostipos_movimentaentidades;
	public static String documentostipos_movimentaproducao;
	public static String documentostipos_saldoentidades;
	public static String documentostipos_semtabela;
	public static String documentostipos_stockartigos;
	public static String documentostipos_tab1;
	public static String documentostipos_tab2;
	public static String documentostipos_tab3;
	public static String documentostipos_tab4;
	public static String documentostipos_tabela;
	public static String documentostipos_template;
	public static String documentostipos_tipocarregamento;
	public static String documentostipos_tipomercado;
	public static String documentostipos_vias;
	public static String documentostipos_viasemail;

	public static String familias_codigo;
	public static String familias_descricao;

	public static String grupos_codigo;
	public static String grupos_descricao;

	public static String isencoesiva_artigolegal;
	public static String isencoesiva_codigo;
	public static String isencoesiva_descricao;

	public static String licencas_certificacao;
	public static String licencas_data;
	public static String licencas_id;
	public static String licencas_nif;
	public static String licencas_nome;
	public static String licencas_tipo;

	public static String login_certificacao;
	public static String login_chave_ficheiro;
	public static String login_deposito;
	public static String login_empresas;
	public static String login_empresas_basedados;
	public static String login_empresas_data;
	public static String login_empresas_driver;
	public static String login_empresas_host;
	public static String login_empresas_nome;
	public static String login_empresas_obs;
	public static String login_empresas_password;
	public static String login_empresas_tab1;
	public static String login_empresas_tab2;
	public static String login_empresas_utilizador;
	public static String login_licenca_codigo;
	public static String login_licenca_ficheiro;
	public static String login_licenca_tipo;
	public static String login_licenca_titular;
	public static String login_naolicenciado;
	public static String login_password;
	public static String login_projecto;
	public static String login_tab1;
	public static String login_tab2;
	public static String login_tab3;
	public static String login_tab4;
	public static String login_tab5;
	public static String login_tab6;
	public static String login_utilizador;
	public static String login_window;

	public static String menu_artigos_registo;
	public static String menu_ficheiro;
	public static String menu_licencas;
	public static String menu_parametros;
	public static String menu_parametros_documentos;
	public static String menu_parametros_pesquisas;
	public static String menu_parametros_templates;
	public static String menu_pos_artigos;
	public static String menu_pos_documentos;
	public static String menu_preferencias;
	public static String menu_sair;
	public static String menu_tabelas;
	public static String menu_tabelas_artigos;
	public static String menu_tabelas_artigos_codigosiva;
	public static String menu_tabelas_artigos_cores;
	public static String menu_tabelas_artigos_familias;
	public static String menu_tabelas_artigos_grupos;
	public static String menu_tabelas_artigos_isencoesiva;
	public static String menu_tabelas_artigos_tamanhos;
	public static String menu_tabelas_artigos_unidadesmedida;
	public static String menu_tabelas_entidades;
	public static String menu_tabelas_entidades_codigospostais;
	public static String menu_tabelas_entidades_condicoesentrega;

	/**
	 * FieldValidator sets these three on a field: campoobrigatorio for an empty required field or
	 * new key, campoconteudo for a bad format, an invalid date or a required combo with no item
	 * chosen, and registoexistente for a new key already in its table.
	 */
	public static String msgbar_erro_campoconteudo;
	public static String msgbar_erro_campoobrigatorio;
	public static String msgbar_erro_registoexistente;
	public static String msgbar_erro_grid;
	public static String msgbar_erro_filtrocampo;
	public static String msgbar_erro_filtrolinha;
	public static String msgbar_erro_filtrooperador;
	public static String msgbar_erro_filtrooperando;

	public static String msgwin_erro_BDactualizacao;
	public static String msgwin_erro_BDligacao;
	public static String msgwin_erro_BDregistoinconsistente;
	public static String msgwin_erro_chaveprivada;
	public static String msgwin_erro_interno;
	public static String msgwin_erro_licencainvalida;
	public static String msgwin_erro_logininvalido;
	public static String msgwin_erro_loginrequergestor;
	public static String msgwin_erro_utilizadorcorrompido;
	public static String msgwin_erro_utilizadorinactivo;
	public static String msgwin_info_BDactualizada;
	public static String msgwin_info_artigosalterados;
	public static String msgwin_info_BDsucessoligacao;
	public static String msgwin_info_operacaocancelada;
	public static String msgwin_info_operacaoconcluida;
	public static String msgwin_pergunta_BDactualizar;
	public static String msgwin_pergunta_registoremover;
	public static String msgwin_pergunta_sair;

	public static String operacao_abrirxml;
	public static String operacao_carregarficheiro;
	public static String[] operacao_colarregisto;
	public static String operacao_exportarempresas;
	public static String operacao_exportarfiltro;
	public static String operacao_exportarlicenca;
	public static String operacao_exportartemplates;
	public static String[] operacao_gravarregisto;
	public static String operacao_importarempresas;
	public static String operacao_importarfiltro;
	public static String operacao_novaempresa;
	public static String[] operacao_novalicenca;
	public static String[] operacao_proximoregisto;
	public static String[] operacao_registoanterior;
	public static String operacao_removerempresa;
	public static String[] operacao_removerlicenca;

	public static String operadores_de;

	public static String parametros;
	public static String parametros_actualizaprecos;
	public static String parametros_avisasemcomposicao;
	public static String parametros_avisasemiva;
	public static String parametros_avisastockminimo;
	public static String parametros_avisastocknegativo;
	public static String parametros_backups;
	public static String parametros_codigoiva;
	public static String parametros_confirmonexit;
	public static String parametros_decimaisprecos;
	public static String parametros_decimaisquantidades;
	public static String parametros_decimaistotais;
	public static String parametros_email;
	public static String parametros_logssmtp;
	public static String parametros_logsuser;
	public static String parametros_minimizetotray;
	public static String parametros_precocusto;
	public static String parametros_saveandrestore;
	public static String parametros_singleclickedit;
	public static String parametros_smtppassword;
	public static String parametros_smtpport;
	public static String parametros_smtpsecurity;
	/**
	 * A value with no '|' gives a one-element array, and an empty value gives one empty string,
	 * not an empty array.
	 */
	public static String[] parametros_smtpsecurity_tipos;
	public static String parametros_smtpserver;
	public static String parametros_smtpuser;
	public static String parametros_tab1;
	public static String parametros_tab2;
	public static String parametros_tab3;
	public static String parametros_tab4;
	public static String parametros_tab5;
	public static String parametros_tab6;

	public static String pesquisas_codigo;
	public static String pesquisas_descricao;
	public static String pesquisas_filtro;
	public static String pesquisas_tabela;

	public static String tamanhos_codigo;
	public static String tamanhos_descricao;
	public static String templates_codigo;
	public static String templates_descricao;

	public static String toolbar_actualizar;

	public static String unidadesmedida_codigo;
	public static String unidadesmedida_descricao;
	public static String unidadesmedida_formula;
	public static String unidadesmedida_variavel1;
	public static String unidadesmedida_variavel2;
	public static String unidadesmedida_variavel3;
	public static String unidadesmedida_variavel4;

	static {
		// Built and read once, when the class is first initialized, so a later change of language
		// does not refill these fields; a language code X gives labels/labels_X.properties.
		String file = "labels/labels_" + Language.getLanguage() + ".properties";
		// getResourceAsStream returns null when the file is absent; try-with-resources accepts a
		// null resource, the reader below then throws NullPointerException, and the catch wraps
		// it.
		try (InputStream in = LabelVARS.class.getClassLoader().getResourceAsStream(file)) {
			Properties labels = new Properties();
			// Reading through a UTF-8 reader lets the files hold accented text directly, whereas
			// Properties.load on a bare InputStream decodes as ISO-8859-1.
			labels.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			// getFields returns only public fields, in no guaranteed order; each must be static,
			// since set is given a null target, and not final, or set throws.
			for (Field field : LabelVARS.class.getFields()) {
				// Keys in the file with no matching field are ignored.
				String value = labels.getProperty(field.getName());
				// A missing entry is an error rather than an empty label, so every labels file
				// must define every field.
				if (value == null) throw new IllegalStateException(file + " has no label " + field.getName());
				// Only String[] fields are split; any other field gets the raw string, which set
				// rejects unless the field type accepts a String. The pattern is escaped because a
				// bare | in a regular expression matches the empty string and would split between
				// every character.
				field.set(null, field.getType() == String[].class ? value.split("\\|") : value);
			}
		} catch (Exception e) {
			// The first use of the class then fails with this error, and the JVM marks the class
			// as failed, so every later use throws NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}
}
