package syravio.dao.model.classes;

/**
 * A colour of the articles (table cores).
 */
public class Cores extends Tabela {

}
