package syravio.dao.model.classes;

/**
 * A print layout of the documents (table layouts).
 */
public class Layouts extends Tabela {

}
