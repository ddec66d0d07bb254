package syravio.core.birt;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.model.classes.Templates;
import syravio.xml.empresas.DbcolibriDocument;

/**
 * Writes the BIRT report design of a template with the connection of the company logged in: the
 * JDBC data sources of the design get its driver, URL, user and password.
 */
public class BIRTProperties {

	/** The JDBC data sources of a design. */
	private static final String JDBC_EXTENSION = "org.eclipse.birt.report.data.oda.jdbc";

	/**
	 * Writes the design of the template to filename, its JDBC data sources pointing at the current
	 * company's database.
	 */
	public static void insertProperties(Templates template, String filename) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(template.getDesign())));

		DbcolibriDocument.Dbcolibri dbcolibri = DatabaseManager.getEmpresa().getDbcolibri();
		NodeList sources = document.getElementsByTagNameNS("*", "oda-data-source");
		for (int i = 0; i < sources.getLength(); i++) {
			Element source = (Element) sources.item(i);
			if (JDBC_EXTENSION.equals(source.getAttribute("extension-id"))) {
				setProperty(source, "property", "odaDriverClass", dbcolibri.getDriver());
				setProperty(source, "property", "odaURL", ConnectionManager.getUrl(dbcolibri));
				setProperty(source, "property", "odaUser", dbcolibri.getUtilizador());
				// BIRT keeps the password as an encrypted-property, base64 encoded
				Element password = setProperty(source, "encrypted-property", "odaPassword",
						Base64.getEncoder().encodeToString(dbcolibri.getPassword().getBytes(StandardCharsets.UTF_8)));
				password.setAttribute("encryptionID", "base64");
			}
		}

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(document), new StreamResult(new File(filename)));
	}

	/**
	 * Gives the data source the named property: a new element tag takes the place of the one of
	 * that name (property or encrypted-property), or is added.
	 */
	private static Element setProperty(Element source, String tag, String name, String value) {
		Element property = source.getOwnerDocument().createElementNS(source.getNamespaceURI(), tag);
		property.setAttribute("name", name);
		property.setTextContent(value);
		for (Node child = source.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.equals(((Element) child).getAttribute("name"))) {
				source.replaceChild(property, child);
				return property;
			}
		}
		source.appendChild(property);
		return property;
	}

}
