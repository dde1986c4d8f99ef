/*
 * Serializable holder of an integer id and a name, with private fields and no accessors.
 */
package com.calriria.yjy.datas;

import java.io.Serializable;

public class Languages implements Serializable{
	private int id_;
	private String name_;

	private int memoizedIsInitialized;
	private int memoizedSize;

	private UnknownFieldsBean unknownFields;
	class UnknownFieldsBean {
	}
	private int memoizedHashCode;
}
