package vn.garlenia.famousfoto.libs;

import java.util.ArrayList;

/**
 * The project's list type. It is an ArrayList, so PhotoData, which holds one, stays Serializable.
 */
public class ArrayListPlus<E> extends ArrayList<E> {
	private static final long serialVersionUID = 1L;
}
