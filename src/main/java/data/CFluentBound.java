/*
 * Holds an immutable bound for one named cfluent: a minimum and a maximum, each with its own
 * strictness flag. Instances come only from the static factories, since the constructor is
 * private; the default variants store the reserved name DEFAULT, which CFluentBounds uses as the
 * fallback bound.
 */
package data;

public class CFluentBound {
	
	
	/**
	 * Reserved name for the fallback bound, visible within the package so CFluentBounds can look
	 * it up.
	 */
	protected final static String DEFAULT = "_DefaultCFluent";
		
	private String cfluent;
	private int min;
	private int max;
	private boolean minStrict;	
	private boolean maxStrict;
	
	public static CFluentBound defaultNotStrictBound(int min, int max) {
		return new CFluentBound(DEFAULT, min, max, false, false);
	}
	
	public static CFluentBound defaultStrictBound(int min, int max) {
		return new CFluentBound(DEFAULT, min, max, true, true);
	}
	
	public static CFluentBound notStrictBound(String cfluent, int min, int max) {
		return new CFluentBound(cfluent, min, max, false, false);
	}
	
	public static CFluentBound strictBound(String cfluent, int min, int max) {
		return new CFluentBound(cfluent, min, max, true, true);
	}
	
	/**
	 * The only factory that sets the two strictness flags separately; the others give both flags
	 * the same value.
	 */
	public static CFluentBound bound(String cfluent, int min, int max, boolean minStrict, boolean maxStrict) {
		return new CFluentBound(cfluent, min, max, minStrict, maxStrict);
	}
	
	public boolean isDefaultBound() {
		if (cfluent.compareTo(DEFAULT) == 0) {
			return true;
		}
			
		return false;
	}
	
	public String cfluentName() {
		return this.cfluent;
	}
	
	public int minBound() {
		return this.min;
	}
	
	public int maxBound() {
		return this.max;
	}
	
	public boolean isMinBoundStrict() {
		return this.minStrict;
	}
	
	public boolean isMaxBoundStrict() {
		return this.maxStrict;
	}
	
	private CFluentBound(String cfluent, int min, int max, boolean minStrict, boolean maxStrict) {
		this.cfluent = cfluent;
		this.min = min;
		this.max = max;
		this.minStrict = minStrict;
		this.maxStrict = maxStrict;
	}
	
}
