package syravio.dao.model.classes;

/**
 * A family of articles (table familias).
 */
public class Familias extends Tabela {

}
