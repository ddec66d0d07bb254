package syravio.dao.model.classes;

/**
 * A group of articles (table grupos).
 */
public class Grupos extends Tabela {

}
