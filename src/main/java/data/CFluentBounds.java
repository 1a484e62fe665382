/*
 * Keeps one process-wide registry of cfluent bounds, keyed by cfluent name and created lazily on
 * the first getInstance call. Adding a bound whose name is already present replaces the earlier
 * one.
 */
package data;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CFluentBounds {
	private Map<String, CFluentBound> bounds;
	private boolean hasDefaultBound;
	
	private static CFluentBounds instance = null;
	
	public static CFluentBounds getInstance() {
		if (instance == null) {
			instance = new CFluentBounds();
		}
		
		return instance;
	}
	
	public void add(List<CFluentBound> bounds) {
		for(CFluentBound b : bounds) {
			this.add(b);
		}
	}
	
	public void add(CFluentBound bound) {
		if (bound.isDefaultBound()) {
			this.hasDefaultBound = true;
		}
		
		this.bounds.put(bound.cfluentName(), bound);
	}
	
	public boolean hasDefaultBound() {
		return this.hasDefaultBound;
	}
	
	/**
	 * Looks up the exact name first, then falls back to the DEFAULT entry; e.g. with bounds for x
	 * and DEFAULT, getBound("y") returns the DEFAULT bound, and without DEFAULT it throws.
	 */
	public CFluentBound getBound(String cfluent) {
		if (bounds.containsKey(cfluent)) {
			return bounds.get(cfluent);
		}
		
		if (hasDefaultBound) {
			return bounds.get(CFluentBound.DEFAULT);
		}
		
		throw new IllegalArgumentException("There is no bound defined for (" + cfluent + ") and there is no DEFAULT bound set either");
	}
	
	public void clear() {
		this.bounds.clear();
		this.hasDefaultBound = false;
	}
	
	private CFluentBounds() {
		this.bounds = new TreeMap<String, CFluentBound>();
		this.hasDefaultBound = false;
	}
}
