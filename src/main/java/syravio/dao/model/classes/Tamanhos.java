package syravio.dao.model.classes;

/**
 * A size of the articles (table tamanhos).
 */
public class Tamanhos extends Tabela {

}
