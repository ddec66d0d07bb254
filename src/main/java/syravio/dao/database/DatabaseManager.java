/*
 * Keeps one static JDBC connection to a company's database and maps its tables to the model beans
 * and back. connect must run first: it drops any earlier connection, opens the new one, builds the
 * schema when the database is empty and caches row 0 of parametros; every other method works on
 * that shared connection. Reads go through query, which runs a prepared statement and turns each
 * row into a bean with a Row mapper (tabela for the beans made of codigo and descricao), and
 * first, which picks one of them. Writes go through update, and writes of several statements
 * through transaction, which joins a transaction the caller already has open.
 */
package syravio.dao.database;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.security.MD5Password;

import syravio.core.ExceptionHandler;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Familias;
import syravio.dao.model.classes.Grupos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Tabela;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.classes.Tipoentidade;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.dao.model.classes.Utilizadores;
import syravio.xml.empresas.DbcolibriDocument;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The connection to the company's database (JDBC) and the loading and storing of the model beans.
 * Every value goes into the SQL as a parameter.
 */
public final class DatabaseManager {

	/**
	 * Shared by every method; null before connect and after disconnect, so a call in between fails
	 * with a NullPointerException in prepare or transaction.
	 */
	private static Connection connection;
	/**
	 * Cache of the parametros row with id 0, set by loadParametros() and cleared by disconnect;
	 * storeParametros does not touch it.
	 */
	private static Parametros parametros;
	/** The company connected to. */
	private static EmpresaDocument.Empresa empresa;

	/**
	 * Opens the company's database; an empty one (no table parametros) gets the schema and the
	 * data of schema.sql and the user admin. Loads the parametros.
	 */
	public static void connect(EmpresaDocument.Empresa empresa) throws Exception {
		// Closing first means a failure further on leaves no connection, empresa or parametros of
		// the previous company behind.
		disconnect();
		DbcolibriDocument.Dbcolibri dbcolibri = empresa.getDbcolibri();
		Class.forName(dbcolibri.getDriver());
		connection = DriverManager.getConnection(ConnectionManager.getUrl(dbcolibri), dbcolibri.getUtilizador(), dbcolibri.getPassword());
		DatabaseManager.empresa = empresa;
		// The schema is taken as present when a table named parametros exists in the connection's
		// current schema; any other table there does not count.
		try (ResultSet tables = connection.getMetaData().getTables(null, connection.getSchema(), "parametros", new String[] {"TABLE"})) {
			if (!tables.next()) {
				createSchema();
			}
		}
		// Runs after a possible createSchema, so a new database gets parametros loaded from
		// whatever schema.sql inserted; with no row of id 0, getParametros() returns null.
		loadParametros();
	}

	private static void createSchema() throws Exception {
		String sql;
		// The script is a resource beside this class; if it is absent, in is null and readAllBytes
		// throws, so connect fails before anything is written.
		try (InputStream in = DatabaseManager.class.getResourceAsStream("schema.sql")) {
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Utilizadores admin = new Utilizadores();
		admin.setUtilizador("admin");
		admin.setPasswordToText(MD5Password.encondePassword("admin"));
		admin.setEstado(1);
		admin.setGestor(true);
		// The checksum is the bean's hashCode, taken after the other setters so every field that
		// hashCode covers already holds its final value.
		admin.setChecksum(admin.hashCode());
		// Script and admin user go in one transaction: if either fails, both are rolled back and
		// the database is left empty, so the next connect tries again.
		transaction(new Work() {
			public void run() throws Exception {
				try (Statement statement = connection.createStatement()) {
					// The whole script goes through a single execute call, not split into its
					// statements here.
					statement.execute(sql);
				}
				update("INSERT INTO utilizadores (utilizador, password, estado, gestor, checksum) VALUES (?, ?, ?, ?, ?)",
						admin.getUtilizador(), admin.getPasswordToText(), admin.getEstado(), admin.isGestor(), admin.getChecksum());
			}
		});
	}

	public static Connection getConnection() {
		return connection;
	}

	/** The company connected to, or null. */
	public static EmpresaDocument.Empresa getEmpresa() {
		return empresa;
	}

	public static void disconnect() {
		try {
			// Whether or not close succeeds, the fields below are cleared, so a failed close still
			// leaves the manager disconnected.
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			ExceptionHandler.error(e);
		}
		connection = null;
		parametros = null;
		empresa = null;
	}

	/**
	 * Whether a row of table has field equal to value; table and field are names of the program
	 * (letters, digits and underscores), the value is a parameter.
	 */
	public static boolean existsValue(String table, String field, String value) {
		// Both names must be lower case, e.g. "artigos" and "codigo"; "Artigos" or "codigo; x"
		// throw before any SQL is built.
		if (!table.matches("[a-z_][a-z0-9_]*") || !field.matches("[a-z_][a-z0-9_]*")) {
			throw new IllegalArgumentException(table + "." + field);
		}
		// The cast compares the column as text, so a number column matches its written form: an
		// integer id 5 matches the value "5".
		try (PreparedStatement statement = prepare("SELECT 1 FROM " + table + " WHERE CAST(" + field + " AS varchar) = ?", value);
				ResultSet rs = statement.executeQuery()) {
			return rs.next();
		} catch (SQLException e) {
			// A database error comes out unchecked, unlike the other readers, which declare
			// SQLException.
			throw new IllegalStateException(e);
		}
	}

	// ---- parametros ----

	/** Record id of parametros, or null. */
	public static Parametros loadParametros(int id) throws SQLException {
		// Each integer column goes through integer(), so a NULL stays null in the bean instead of
		// becoming 0.
		return first(query(new Row<Parametros>() {
			public Parametros map(ResultSet rs) throws SQLException {
				Parametros p = new Parametros();
				p.setId(rs.getInt("id"));
				p.setVersion(rs.getString("version"));
				p.setCertificacao(integer(rs, "certificacao"));
				p.setDecimaisprecos(integer(rs, "decimaisprecos"));
				p.setDecimaisquantidades(integer(rs, "decimaisquantidades"));
				p.setDecimaistotais(integer(rs, "decimaistotais"));
				p.setActualizaprecos(integer(rs, "actualizaprecos"));
				p.setPrecocusto(integer(rs, "precocusto"));
				p.setAvisastockminimo(integer(rs, "avisastockminimo"));
				p.setAvisastocknegativo(integer(rs, "avisastocknegativo"));
				p.setAvisasemcomposicao(integer(rs, "avisasemcomposicao"));
				p.setAvisasemiva(integer(rs, "avisasemiva"));
				p.setLogsuser(integer(rs, "logsuser"));
				p.setLogssmtp(integer(rs, "logssmtp"));
				p.setBackups(integer(rs, "backups"));
				p.setSmtpserver(rs.getString("smtpserver"));
				p.setSmtpport(integer(rs, "smtpport"));
				p.setSmtpuser(rs.getString("smtpuser"));
				p.setSmtppassword(rs.getString("smtppassword"));
				p.setSmtpsecurity(integer(rs, "smtpsecurity"));
				p.setEmail(rs.getString("email"));
				p.setCodigoiva(rs.getString("codigoiva"));
				return p;
			}
		}, "SELECT * FROM parametros WHERE id = ?", id));
	}

	/** Reloads record 0, the one getParametros() returns. */
	public static void loadParametros() throws SQLException {
		parametros = loadParametros(0);
	}

	public static Parametros getParametros() {
		return parametros;
	}

	public static void storeParametros(Parametros p) throws SQLException {
		// An upsert on id: a new id inserts a row, an existing one overwrites every other column
		// from EXCLUDED, the row that was proposed. The 22 values follow the column list in order,
		// so a new column has to be added in the same place in the list, the VALUES, the SET and
		// the arguments.
		update("INSERT INTO parametros (id, version, certificacao, decimaisprecos, decimaisquantidades, decimaistotais,"
				+ " actualizaprecos, precocusto, avisastockminimo, avisastocknegativo, avisasemcomposicao, avisasemiva,"
				+ " logsuser, logssmtp, backups, smtpserver, smtpport, smtpuser, smtppassword, smtpsecurity, email, codigoiva)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ON CONFLICT (id) DO UPDATE SET"
				+ " version = EXCLUDED.version, certificacao = EXCLUDED.certificacao, decimaisprecos = EXCLUDED.decimaisprecos,"
				+ " decimaisquantidades = EXCLUDED.decimaisquantidades, decimaistotais = EXCLUDED.decimaistotais,"
				+ " actualizaprecos = EXCLUDED.actualizaprecos, precocusto = EXCLUDED.precocusto,"
				+ " avisastockminimo = EXCLUDED.avisastockminimo, avisastocknegativo = EXCLUDED.avisastocknegativo,"
				+ " avisasemcomposicao = EXCLUDED.avisasemcomposicao, avisasemiva = EXCLUDED.avisasemiva,"
				+ " logsuser = EXCLUDED.logsuser, logssmtp = EXCLUDED.logssmtp, backups = EXCLUDED.backups,"
				+ " smtpserver = EXCLUDED.smtpserver, smtpport = EXCLUDED.smtpport, smtpuser = EXCLUDED.smtpuser,"
				+ " smtppassword = EXCLUDED.smtppassword, smtpsecurity = EXCLUDED.smtpsecurity, email = EXCLUDED.email, codigoiva = EXCLUDED.codigoiva",
				p.getId(), p.getVersion(), p.getCertificacao(), p.getDecimaisprecos(), p.getDecimaisquantidades(), p.getDecimaistotais(),
				p.getActualizaprecos(), p.getPrecocusto(), p.getAvisastockminimo(), p.getAvisastocknegativo(), p.getAvisasemcomposicao(), p.getAvisasemiva(),
				p.getLogsuser(), p.getLogssmtp(), p.getBackups(), p.getSmtpserver(), p.getSmtpport(), p.getSmtpuser(), p.getSmtppassword(), p.getSmtpsecurity(), p.getEmail(), p.getCodigoiva());
	}

	// ---- utilizadores ----

	/** The user of that name, or null. */
	public static Utilizadores loadUtilizador(String utilizador) throws SQLException {
		// The password column is kept as stored text; comparing it with what a user typed is left
		// to the caller.
		return first(query(new Row<Utilizadores>() {
			public Utilizadores map(ResultSet rs) throws SQLException {
				Utilizadores u = new Utilizadores();
				u.setUtilizador(rs.getString("utilizador"));
				u.setPasswordToText(rs.getString("password"));
				u.setEstado(integer(rs, "estado"));
				u.setGestor(rs.getBoolean("gestor"));
				u.setChecksum(integer(rs, "checksum"));
				return u;
			}
		}, "SELECT * FROM utilizadores WHERE utilizador = ?", utilizador));
	}

	// ---- familias ----

	public static Collection<Familias> getFamiliasCollection() throws SQLException {
		return query(tabela(Familias.class), "SELECT codigo, descricao FROM familias ORDER BY codigo");
	}

	// ---- grupos ----

	public static Collection<Grupos> getGruposCollection() throws SQLException {
		return query(tabela(Grupos.class), "SELECT codigo, descricao FROM grupos ORDER BY codigo");
	}

	// ---- unidadesmedida ----

	public static Collection<Unidadesmedida> getUnidadesmedidaCollection() throws SQLException {
		return query(tabela(Unidadesmedida.class), "SELECT codigo, descricao FROM unidadesmedida ORDER BY codigo");
	}

	// ---- codigosiva ----

	public static Collection<Codigosiva> getCodigosivaCollection() throws SQLException {
		// Reuses the codigo/descricao mapper and adds only the rate.
		return query(new Row<Codigosiva>() {
			public Codigosiva map(ResultSet rs) throws SQLException {
				Codigosiva c = tabela(Codigosiva.class).map(rs);
				c.setTaxa(rs.getBigDecimal("taxa"));
				return c;
			}
		}, "SELECT codigo, descricao, taxa FROM codigosiva ORDER BY codigo");
	}

	// ---- documentostipos ----

	/** Every document type with its tipoentidade, layout, templates and series. */
	public static Collection<Documentostipos> getDocumentostiposCollection() throws SQLException {
		// The LEFT JOINs keep a type with no tipoentidade or layout; for such a row the checks
		// below leave that bean field unset rather than holding an empty object.
		Collection<Documentostipos> collection = query(new Row<Documentostipos>() {
			public Documentostipos map(ResultSet rs) throws SQLException {
				Documentostipos d = tabela(Documentostipos.class).map(rs);
				if (integer(rs, "tipoentidade") != null) {
					Tipoentidade t = new Tipoentidade();
					t.setTipoentidade(integer(rs, "tipoentidade"));
					t.setDescricao(rs.getString("tipoentidade_descricao"));
					d.setTipoentidade(t);
				}
				d.setTabela(integer(rs, "tabela"));
				d.setDocumentopos(integer(rs, "documentopos"));
				d.setMovimentaartigos(integer(rs, "movimentaartigos"));
				d.setStockartigos(integer(rs, "stockartigos"));
				d.setMovimentaproducao(integer(rs, "movimentaproducao"));
				d.setMovimentaentidades(integer(rs, "movimentaentidades"));
				d.setSaldoentidades(integer(rs, "saldoentidades"));
				d.setTipocarregamento(integer(rs, "tipocarregamento"));
				d.setTipomercado(integer(rs, "tipomercado"));
				d.setVias(integer(rs, "vias"));
				d.setViasemail(integer(rs, "viasemail"));
				if (rs.getString("layout") != null) {
					Layouts l = new Layouts();
					l.setCodigo(rs.getString("layout"));
					l.setDescricao(rs.getString("layout_descricao"));
					d.setLayout(l);
				}
				return d;
			}
		}, "SELECT d.*, t.descricao AS tipoentidade_descricao, l.descricao AS layout_descricao"
				+ " FROM documentostipos d LEFT JOIN tipoentidade t ON t.tipoentidade = d.tipoentidade"
				+ " LEFT JOIN layouts l ON l.codigo = d.layout ORDER BY d.codigo");
		// Templates and series are read with two more queries per type, so ten types cost
		// twenty-one queries in all.
		for (Documentostipos d : collection) {
			d.setTemplate(getTemplates(d.getCodigo()));
			d.setSeries(getSeries(d.getCodigo()));
		}
		return collection;
	}

	/**
	 * Templates are linked through documentostipos_templates and come back ordered by their own
	 * code.
	 */
	private static Collection<Templates> getTemplates(String documentostipo) throws SQLException {
		return query(tabela(Templates.class), "SELECT t.codigo, t.descricao FROM documentostipos_templates dt"
				+ " JOIN templates t ON t.codigo = dt.template WHERE dt.documentostipo = ? ORDER BY t.codigo", documentostipo);
	}

	private static Collection<Documentosseries> getSeries(String documentostipo) throws SQLException {
		return query(tabela(Documentosseries.class), "SELECT codigo, descricao FROM documentosseries WHERE documentostipo = ? ORDER BY codigo", documentostipo);
	}

	/**
	 * Inserts or updates the document type with its templates, and makes series its series.
	 */
	public static void storeDocumentostipos(Documentostipos d, Collection<Documentosseries> series) throws Exception {
		// Inside the caller's transaction nothing is committed here; on its own the upsert, both
		// deletes and all inserts commit or roll back together.
		transaction(new Work() {
			public void run() throws Exception {
				update("INSERT INTO documentostipos (codigo, descricao, tipoentidade, tabela, documentopos, movimentaartigos, stockartigos,"
						+ " movimentaproducao, movimentaentidades, saldoentidades, tipocarregamento, tipomercado, vias, viasemail, layout)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ON CONFLICT (codigo) DO UPDATE SET"
						+ " descricao = EXCLUDED.descricao, tipoentidade = EXCLUDED.tipoentidade, tabela = EXCLUDED.tabela,"
						+ " documentopos = EXCLUDED.documentopos, movimentaartigos = EXCLUDED.movimentaartigos,"
						+ " stockartigos = EXCLUDED.stockartigos, movimentaproducao = EXCLUDED.movimentaproducao,"
						+ " movimentaentidades = EXCLUDED.movimentaentidades, saldoentidades = EXCLUDED.saldoentidades,"
						+ " tipocarregamento = EXCLUDED.tipocarregamento, tipomercado = EXCLUDED.tipomercado,"
						+ " vias = EXCLUDED.vias, viasemail = EXCLUDED.viasemail, layout = EXCLUDED.layout",
						d.getCodigo(), d.getDescricao(), d.getTipoentidade() == null ? null : d.getTipoentidade().getTipoentidade(),
						d.getTabela(), d.getDocumentopos(), d.getMovimentaartigos(), d.getStockartigos(), d.getMovimentaproducao(),
						d.getMovimentaentidades(), d.getSaldoentidades(), d.getTipocarregamento(), d.getTipomercado(),
						d.getVias(), d.getViasemail(), d.getLayout() == null ? null : d.getLayout().getCodigo());
				// The links are replaced, not merged: every old template link of the type is
				// deleted and the templates of d inserted again, so a template left out of
				// d.getTemplate() loses its link.
				update("DELETE FROM documentostipos_templates WHERE documentostipo = ?", d.getCodigo());
				for (Templates t : d.getTemplate()) {
					update("INSERT INTO documentostipos_templates (documentostipo, template) VALUES (?, ?)", d.getCodigo(), t.getCodigo());
				}
				// Same for series: afterwards the type has exactly the series given, and an empty
				// collection leaves it with none.
				update("DELETE FROM documentosseries WHERE documentostipo = ?", d.getCodigo());
				for (Documentosseries s : series) {
					update("INSERT INTO documentosseries (documentostipo, codigo, descricao) VALUES (?, ?, ?)", d.getCodigo(), s.getCodigo(), s.getDescricao());
				}
			}
		});
		// Reached only when the transaction did not throw, so on failure d keeps its previous
		// series.
		d.setSeries(series);
	}

	public static Collection<Tipoentidade> getTipoentidadeCollection() throws SQLException {
		return query(new Row<Tipoentidade>() {
			public Tipoentidade map(ResultSet rs) throws SQLException {
				Tipoentidade t = new Tipoentidade();
				t.setTipoentidade(integer(rs, "tipoentidade"));
				t.setDescricao(rs.getString("descricao"));
				return t;
			}
		}, "SELECT tipoentidade, descricao FROM tipoentidade ORDER BY tipoentidade");
	}

	public static Collection<Layouts> getLayoutsCollection() throws SQLException {
		return query(tabela(Layouts.class), "SELECT codigo, descricao FROM layouts ORDER BY codigo");
	}

	// ---- templates ----

	/** Every template, without its design. */
	public static Collection<Templates> getTemplatesCollection() throws SQLException {
		return query(tabela(Templates.class), "SELECT codigo, descricao FROM templates ORDER BY codigo");
	}

	/** The template codigo, with its design (the .rptdesign XML) when design is true; null if unknown. */
	public static Templates loadTemplates(String codigo, boolean design) throws SQLException {
		// The design column is always selected but read only when design is true, so a bean loaded
		// without it has no design even though the row has one.
		return first(query(new Row<Templates>() {
			public Templates map(ResultSet rs) throws SQLException {
				Templates t = tabela(Templates.class).map(rs);
				if (design) {
					t.setDesign(rs.getString("design"));
				}
				return t;
			}
		}, "SELECT codigo, descricao, design FROM templates WHERE codigo = ?", codigo));
	}

	/** The document types the query selects, in its order, each as getDocumentostiposCollection() gives it. */
	public static Collection<Documentostipos> getDocumentostiposCollection(QueryDefinition query) throws SQLException {
		// Every type is loaded in full first and then looked up by the codigo column of each row
		// the query returns; the query must therefore select codigo, a code with no type gives a
		// null entry, and a code returned twice gives the same bean twice.
		Map<String, Documentostipos> documentostipos = new HashMap<String, Documentostipos>();
		for (Documentostipos d : getDocumentostiposCollection()) {
			documentostipos.put(d.getCodigo(), d);
		}
		return query(new Row<Documentostipos>() {
			public Documentostipos map(ResultSet rs) throws SQLException {
				return documentostipos.get(rs.getString("codigo"));
			}
		}, query.getSql(), query.getValues());
	}

	// ---- artigos ----

	public static Collection<Artigos> getArtigosCollection(QueryDefinition query) throws SQLException {
		return query(ARTIGO, query.getSql(), query.getValues());
	}

	/** The article of that code, or null. */
	public static Artigos loadArtigo(String codigo) throws SQLException {
		return queryArtigo("SELECT * FROM artigos WHERE codigo = ?", codigo);
	}

	/** The article whose code comes just before codigo (null: the last one), or null. */
	public static Artigos loadArtigoAnterior(String codigo) throws SQLException {
		// Codes compare as strings under the database's ordering: with codes "A1", "A2" and "B",
		// the code "B" gives "A2", and "A1" gives null.
		return codigo == null ? queryArtigo("SELECT * FROM artigos ORDER BY codigo DESC LIMIT 1")
				: queryArtigo("SELECT * FROM artigos WHERE codigo < ? ORDER BY codigo DESC LIMIT 1", codigo);
	}

	/** The article whose code comes just after codigo (null: the first one), or null. */
	public static Artigos loadArtigoProximo(String codigo) throws SQLException {
		return codigo == null ? queryArtigo("SELECT * FROM artigos ORDER BY codigo LIMIT 1")
				: queryArtigo("SELECT * FROM artigos WHERE codigo > ? ORDER BY codigo LIMIT 1", codigo);
	}

	/**
	 * The imagem bytes and the precovenda decimal are passed straight to setObject, as are the
	 * others.
	 */
	public static void insertArtigo(Artigos a) throws SQLException {
		update("INSERT INTO artigos (codigo, descricao, imagem, familia, grupo, codigoiva, unidade, precovenda, obs) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				a.getCodigo(), a.getDescricao(), a.getImagem(), a.getFamilia(), a.getGrupo(), a.getCodigoiva(), a.getUnidade(), a.getPrecovenda(), a.getObs());
	}

	/** Gives the article of a's code a's other values. */
	public static void updateArtigo(Artigos a) throws SQLException {
		// The code is the last parameter, matching the WHERE; an unknown code changes no row and
		// raises nothing, since the count from update is dropped.
		update("UPDATE artigos SET descricao = ?, imagem = ?, familia = ?, grupo = ?, codigoiva = ?, unidade = ?, precovenda = ?, obs = ? WHERE codigo = ?",
				a.getDescricao(), a.getImagem(), a.getFamilia(), a.getGrupo(), a.getCodigoiva(), a.getUnidade(), a.getPrecovenda(), a.getObs(), a.getCodigo());
	}

	private static Artigos queryArtigo(String sql, Object... values) throws SQLException {
		return first(query(ARTIGO, sql, values));
	}

	/** An article with every column of its row. */
	private static final Row<Artigos> ARTIGO = new Row<Artigos>() {
		public Artigos map(ResultSet rs) throws SQLException {
			Artigos a = tabela(Artigos.class).map(rs);
			a.setImagem(rs.getBytes("imagem"));
			a.setFamilia(rs.getString("familia"));
			a.setGrupo(rs.getString("grupo"));
			a.setCodigoiva(rs.getString("codigoiva"));
			a.setUnidade(rs.getString("unidade"));
			a.setPrecovenda(rs.getBigDecimal("precovenda"));
			a.setObs(rs.getString("obs"));
			return a;
		}
	};

	// ---- pesquisas ----

	/** Gives the search codigo the filter filtro. */
	public static void storePesquisasFiltro(String codigo, String filtro) throws SQLException {
		// Only updates: a search code with no row stays absent.
		update("UPDATE pesquisas SET filtro = ? WHERE codigo = ?", filtro, codigo);
	}

	// ---- tabelas (lookup tables: table and column names are the program's, the first column is the key) ----

	/** The columns of every row of table, ordered by the key. */
	public static List<Object[]> loadRows(String table, String... columns) throws SQLException {
		// Values are read by position, which matches because the SELECT lists the columns in the
		// order given; at least one column is needed, as columns[0] is the sort key.
		return query(new Row<Object[]>() {
			public Object[] map(ResultSet rs) throws SQLException {
				Object[] row = new Object[columns.length];
				for (int i = 0; i < columns.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				return row;
			}
		}, "SELECT " + String.join(", ", columns) + " FROM " + table + " ORDER BY " + columns[0]);
	}

	public static void insertRow(String table, String[] columns, Object[] values) throws SQLException {
		// Builds one placeholder per column: three columns give "(?, ?, ?)". With no columns,
		// repeat(-1) throws; values must have the same length as columns.
		update("INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (?" + ", ?".repeat(columns.length - 1) + ")", values);
	}

	/** Gives the row whose key is key the values (key included). */
	public static void updateRow(String table, String[] columns, Object[] values, Object key) throws SQLException {
		// The key travels apart from the values, so a row can have its own key changed: it is
		// found by the old key and gets the new one from values.
		Object[] parameters = Arrays.copyOf(values, values.length + 1);
		parameters[values.length] = key;
		// With columns {"codigo", "descricao"} this builds "UPDATE t SET codigo = ?, descricao = ?
		// WHERE codigo = ?", whose third parameter is key.
		update("UPDATE " + table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE " + columns[0] + " = ?", parameters);
	}

	public static void deleteRow(String table, String column, Object key) throws SQLException {
		// column need not be the key, so this can delete several rows at once.
		update("DELETE FROM " + table + " WHERE " + column + " = ?", key);
	}

	/** Gives every article with the VAT code codigo the code codigoiva; returns how many changed. */
	public static int updateArtigosCodigoiva(String codigo, String codigoiva) throws SQLException {
		// The new code comes first in the parameters, matching the SET before the WHERE.
		return update("UPDATE artigos SET codigoiva = ? WHERE codigoiva = ?", codigoiva, codigo);
	}

	// ---- helpers ----

	/** Makes a bean of the current row. */
	private interface Row<T> {
		T map(ResultSet rs) throws SQLException;
	}

	/** The beans of the rows the query gives. */
	private static <T> List<T> query(Row<T> row, String sql, Object... values) throws SQLException {
		// The list is filled as rows are read; the result set and statement are closed before it
		// is returned, so mappers must copy what they need.
		List<T> list = new ArrayList<T>();
		try (PreparedStatement statement = prepare(sql, values);
				ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				list.add(row.map(rs));
			}
		}
		return list;
	}

	private static <T> T first(List<T> list) {
		// Stands for "not found" in every loader, as an empty list gives null.
		return list.isEmpty() ? null : list.get(0);
	}

	/** A bean with the row's codigo and descricao. */
	private static <T extends Tabela> Row<T> tabela(Class<T> bean) {
		// A new mapper is made on each call; each bean class needs a constructor without
		// arguments, whose absence shows only when the first row is mapped.
		return new Row<T>() {
			public T map(ResultSet rs) throws SQLException {
				T t;
				try {
					t = bean.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				t.setCodigo(rs.getString("codigo"));
				t.setDescricao(rs.getString("descricao"));
				return t;
			}
		};
	}

	public interface Work {
		void run() throws Exception;
	}

	/** Runs work in one transaction, or in the caller's when one is open (auto-commit off). */
	public static void transaction(Work work) throws Exception {
		// The mode found decides ownership: true means no transaction is open, so this call starts
		// one, commits and rolls back; false means a caller's transaction is open, so this call
		// only runs the work and leaves commit or rollback to that caller.
		boolean autoCommit = connection.getAutoCommit();
		connection.setAutoCommit(false);
		try {
			work.run();
			if (autoCommit) {
				connection.commit();
			}
		} catch (Exception e) {
			if (autoCommit) {
				connection.rollback();
			}
			throw e;
		} finally {
			// Restores the mode found in every case, so a nested call returns with auto-commit
			// still off and an outer one with it back on.
			connection.setAutoCommit(autoCommit);
		}
	}

	private static PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		// JDBC parameters count from 1, so values[0] fills the first ?.
		for (int i = 0; i < values.length; i++) {
			statement.setObject(i + 1, values[i]);
		}
		return statement;
	}

	private static int update(String sql, Object... values) throws SQLException {
		try (PreparedStatement statement = prepare(sql, values)) {
			// Returns the count of rows the statement changed.
			return statement.executeUpdate();
		}
	}

	/** The column as an Integer, null when NULL. */
	private static Integer integer(ResultSet rs, String column) throws SQLException {
		// Asking for Integer rather than getInt keeps SQL NULL as null instead of 0.
		return rs.getObject(column, Integer.class);
	}

}
