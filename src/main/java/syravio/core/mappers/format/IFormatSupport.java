package syravio.core.mappers.format;

/**
 * Marker of the shells and tabs whose fields are registered with a FieldFormat made by
 * FormatFactory. It declares no method.
 */
public interface IFormatSupport {

}
