/*
 * Keeps a list of model entries and a listener; load passes each entry whose loaded flag is clear
 * to the listener and sets the flag, and save clears every flag so the next load passes all of
 * them again. Entries are never removed, and adding the same name twice loads it twice.
 */
package com.calvera.racing.core.content;

import android.content.Context;

import java.util.ArrayList;

/**
 * Hands each entry not loaded yet to the listener, in the order they were added.
 */
public class ModelLoader {
	public interface OnLoadListener {
		public void onLoaded(ModelInfo model);
	}

	private ArrayList<ModelInfo> entries = new ArrayList<ModelInfo>();
	private OnLoadListener listener;

	public void addEntry(String name, int id, int lapLength) {
		entries.add(new ModelInfo(name, id, lapLength));
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.listener = listener;
	}

	public void load(Context context) {
		for (ModelInfo model : entries) {
			if (!model.loaded) {
				// A listener must be set before load while any entry is pending; the flag is set
				// after onLoaded returns, so an entry whose callback throws stays pending.
				listener.onLoaded(model);
				model.loaded = true;
			}
		}
	}

	/** Marks every entry to be loaded again. */
	public void save(Context context) {
		for (ModelInfo model : entries) {
			model.loaded = false;
		}
	}
}
