package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * An index to the item of the combo at that index; null or an index out of range gives the first
 * item.
 */
public class IntegerToCombo extends Converter<Integer, String> {

	private final String[] items;

	public IntegerToCombo(String[] items) {
		super(Integer.class, String.class);
		this.items = items;
	}

	@Override
	public String convert(Integer fromObject) {
		return fromObject == null || fromObject < 0 || fromObject >= items.length ? items[0] : items[fromObject];
	}
}
