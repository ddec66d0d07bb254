package syravio.dao.model.classes;

/**
 * A series of a document type (table documentosseries).
 */
public class Documentosseries extends Tabela {

}
