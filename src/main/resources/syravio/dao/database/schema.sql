-- Schema of a company's database and the data an empty database starts with.
-- DatabaseManager.connect runs this file, in one transaction, when the database has no table
-- parametros yet; it then inserts the user admin (password admin, gestor) from Java, since the
-- row's checksum is Utilizadores.hashCode() of its content.

CREATE TABLE parametros (
	id integer PRIMARY KEY,
	version varchar(20),
	certificacao integer,
	decimaisprecos integer,
	decimaisquantidades integer,
	decimaistotais integer,
	actualizaprecos integer,
	precocusto integer,
	avisastockminimo integer,
	avisastocknegativo integer,
	avisasemcomposicao integer,
	avisasemiva integer,
	logsuser integer,
	logssmtp integer,
	backups integer,
	smtpserver varchar(100),
	smtpport integer,
	smtpuser varchar(100),
	smtppassword varchar(100),
	smtpsecurity integer,
	email varchar(100),
	codigoiva varchar(20)
);

CREATE TABLE utilizadores (
	utilizador varchar(20) PRIMARY KEY,
	password varchar(32) NOT NULL,
	estado integer NOT NULL DEFAULT 1,
	gestor boolean NOT NULL DEFAULT false,
	checksum integer NOT NULL
);

CREATE TABLE codigosiva (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	taxa numeric(5,2) NOT NULL DEFAULT 0
);

CREATE TABLE isencoesiva (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	artigolegal varchar(255)
);

CREATE TABLE cores (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100)
);

CREATE TABLE familias (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100)
);

CREATE TABLE grupos (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100)
);

CREATE TABLE tamanhos (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100)
);

CREATE TABLE unidadesmedida (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	variavel1 varchar(20),
	variavel2 varchar(20),
	variavel3 varchar(20),
	variavel4 varchar(20),
	formula varchar(255)
);

CREATE TABLE codigospostais (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	localidade varchar(100)
);

CREATE TABLE condicoesentrega (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100)
);

-- familia, grupo, codigoiva and unidade hold the code of a row of the table of that name
CREATE TABLE artigos (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	imagem bytea,
	familia varchar(20),
	grupo varchar(20),
	codigoiva varchar(20),
	unidade varchar(20),
	precovenda numeric(15,4),
	obs text
);

CREATE TABLE tipoentidade (
	tipoentidade integer PRIMARY KEY,
	descricao varchar(100)
);

CREATE TABLE layouts (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100)
);

-- design: the BIRT report design (.rptdesign XML); a template without one is incomplete
CREATE TABLE templates (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	design text
);

CREATE TABLE documentostipos (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	tipoentidade integer REFERENCES tipoentidade,
	tabela integer,
	documentopos integer,
	movimentaartigos integer,
	stockartigos integer,
	movimentaproducao integer,
	movimentaentidades integer,
	saldoentidades integer,
	tipocarregamento integer,
	tipomercado integer,
	vias integer,
	viasemail integer,
	layout varchar(20) REFERENCES layouts
);

CREATE TABLE documentostipos_templates (
	documentostipo varchar(20) REFERENCES documentostipos ON DELETE CASCADE,
	template varchar(20) REFERENCES templates,
	PRIMARY KEY (documentostipo, template)
);

CREATE TABLE documentosseries (
	documentostipo varchar(20) REFERENCES documentostipos ON DELETE CASCADE,
	codigo varchar(20),
	descricao varchar(100),
	PRIMARY KEY (documentostipo, codigo)
);

-- record 0 at the program's version (VersionCheck.CURRENT_VERSION)
INSERT INTO parametros (id, version, certificacao, decimaisprecos, decimaisquantidades, decimaistotais,
		actualizaprecos, precocusto, avisastockminimo, avisastocknegativo, avisasemcomposicao, avisasemiva,
		logsuser, logssmtp, backups, smtpport, smtpsecurity)
	VALUES (0, 'RCP 6.4.8', 0, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 25, 0);

INSERT INTO codigosiva (codigo, descricao, taxa) VALUES
	('NOR', 'Taxa normal', 23),
	('INT', 'Taxa intermédia', 13),
	('RED', 'Taxa reduzida', 6),
	('ISE', 'Isento', 0);

INSERT INTO tipoentidade (tipoentidade, descricao) VALUES
	(0, 'Clientes'),
	(1, 'Fornecedores');

INSERT INTO layouts (codigo, descricao) VALUES
	('A4', 'Folha A4'),
	('TALAO', 'Talão 80 mm');

-- VD and FT (clientes) have a button in the POS view, ordered by documentopos
INSERT INTO documentostipos (codigo, descricao, tipoentidade, tabela, documentopos, movimentaartigos, stockartigos,
		movimentaproducao, movimentaentidades, saldoentidades, tipocarregamento, tipomercado, vias, viasemail, layout) VALUES
	('VD', 'Venda a dinheiro', 0, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 0, 'TALAO'),
	('FT', 'Fatura', 0, 1, 2, 1, 1, 0, 1, 1, 0, 0, 1, 0, 'A4'),
	('FF', 'Fatura de fornecedor', 1, 2, NULL, 1, 1, 0, 1, 1, 0, 0, 1, 0, 'A4');

INSERT INTO documentosseries (documentostipo, codigo, descricao) VALUES
	('VD', 'A', 'Série A'),
	('FT', 'A', 'Série A');

-- a small report design whose JDBC data source gets the company's connection on export
-- (BIRTProperties), and a template without a design yet
INSERT INTO templates (codigo, descricao, design) VALUES
	('ARTIGOS', 'Lista de artigos', '<?xml version="1.0" encoding="UTF-8"?>
<report xmlns="http://www.eclipse.org/birt/2005/design" version="3.2.23" id="1">
    <data-sources>
        <oda-data-source extension-id="org.eclipse.birt.report.data.oda.jdbc" name="SyraVio" id="2">
            <property name="odaDriverClass">org.postgresql.Driver</property>
            <property name="odaURL">jdbc:postgresql://localhost/syravio</property>
            <property name="odaUser">syravio</property>
            <encrypted-property name="odaPassword" encryptionID="base64"></encrypted-property>
        </oda-data-source>
    </data-sources>
    <data-sets>
        <oda-data-set extension-id="org.eclipse.birt.report.data.oda.jdbc.JdbcSelectDataSet" name="Artigos" id="3">
            <property name="dataSource">SyraVio</property>
            <xml-property name="queryText"><![CDATA[SELECT codigo, descricao FROM artigos ORDER BY codigo]]></xml-property>
        </oda-data-set>
    </data-sets>
    <body>
        <table name="Artigos" id="4">
            <property name="dataSet">Artigos</property>
            <list-property name="boundDataColumns">
                <structure>
                    <property name="name">codigo</property>
                    <expression name="expression" type="javascript">dataSetRow["codigo"]</expression>
                    <property name="dataType">string</property>
                </structure>
                <structure>
                    <property name="name">descricao</property>
                    <expression name="expression" type="javascript">dataSetRow["descricao"]</expression>
                    <property name="dataType">string</property>
                </structure>
            </list-property>
            <column id="5"/>
            <column id="6"/>
            <detail>
                <row id="7">
                    <cell id="8"><data id="9"><property name="resultSetColumn">codigo</property></data></cell>
                    <cell id="10"><data id="11"><property name="resultSetColumn">descricao</property></data></cell>
                </row>
            </detail>
        </table>
    </body>
</report>
'),
	('FATURA', 'Fatura', NULL);

-- saved searches: a filter (FilterMap text) on the table FilterVARS.TABLES[tabela]
CREATE TABLE pesquisas (
	codigo varchar(20) PRIMARY KEY,
	descricao varchar(100),
	tabela integer NOT NULL,
	filtro text NOT NULL DEFAULT ''
);

INSERT INTO pesquisas (codigo, descricao, tabela, filtro) VALUES
	('ARTIGOS', 'Artigos', 0, ''),
	('DOCUMENTOS', 'Tipos de documentos de clientes', 1, 'tipoentidade.tipoentidade = 0');
