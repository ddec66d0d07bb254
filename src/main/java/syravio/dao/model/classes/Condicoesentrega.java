package syravio.dao.model.classes;

/**
 * A delivery condition (table condicoesentrega).
 */
public class Condicoesentrega extends Tabela {

}
