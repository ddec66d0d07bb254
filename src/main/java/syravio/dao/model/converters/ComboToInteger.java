package syravio.dao.model.converters;

import java.util.Arrays;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * The selected item of a combo filled with the given items to its index; no selection, or an item
 * that is not one of them, gives null.
 */
public class ComboToInteger extends Converter<Object, Integer> {

	private final String[] items;

	public ComboToInteger(String[] items) {
		super(Object.class, Integer.class);
		this.items = items;
	}

	@Override
	public Integer convert(Object fromObject) {
		int index = Arrays.asList(items).indexOf(fromObject);
		return index == -1 ? null : index;
	}
}
