/*
 * Describes one grid item by an id, a name, an action code, a drawable value and a start-fragment
 * flag, set through one of two constructors and read or changed afterwards through accessors.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * The warning is suppressed and no serialVersionUID is declared, so Java derives the serialization
 * id from the class's shape, and changing its members changes that id.
 */
@SuppressWarnings("serial")
public class DragGridVO extends BaseVO implements Serializable {
	private int id;
	private String name;
	private int action;
	private int drawable;
	private boolean isStartFragment;

	public DragGridVO(int id, String name, int action, boolean isStartFragment,
			int drawalbe) {
		this.name = name;
		this.action = action;
		this.id = id;
		this.isStartFragment = isStartFragment;
		this.drawable = drawalbe;
	}

	public DragGridVO(int id, String name, int action, boolean isStartFragment) {
		this.name = name;
		this.action = action;
		this.id = id;
		this.isStartFragment = isStartFragment;
		// Without a drawable argument the field is set to -1 rather than left at the int default
		// of 0.
		this.drawable = -1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isStartFragment() {
		return isStartFragment;
	}

	public void setStartFragment(boolean isStartFragment) {
		this.isStartFragment = isStartFragment;
	}

	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

}
