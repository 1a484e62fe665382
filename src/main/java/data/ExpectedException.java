/*
 * Describes which exception a test expects and checks an actual exception against it. Each factory
 * fills exactly one of the two class fields, either an exact class or a supertype, plus an
 * optional message. validate then applies each configured check in turn and fails on the first
 * mismatch.
 */
package data;

public class ExpectedException {

	private Class<?> specificException;
	private String expectedMessage;
	private Class<?> topException;
		
	public static ExpectedException specificException(Class<?> specificException) {
		ExpectedException expectedException = new ExpectedException();
		expectedException.setSpecificException(specificException);
										
		return expectedException;	
	}
	
	public static ExpectedException specificExceptionWithMessage(Class<?> specificException, String message) {
		ExpectedException expectedException = new ExpectedException();
		expectedException.setSpecificException(specificException);
		expectedException.setMessage(message);
		
		return expectedException;	
	}
	
	public static ExpectedException generalException(Class<?> generalException) {
		ExpectedException expectedException = new ExpectedException();
		expectedException.setTopException(generalException);
			
		return expectedException;	
	}
	
	public static ExpectedException generalExceptionWithMessage(Class<?> generalException, String message) {
		ExpectedException expectedException = new ExpectedException();
		expectedException.setTopException(generalException);
		expectedException.setMessage(message);
							
		return expectedException;		
	}
	
	/**
	 * Accepts any Exception subclass, since every such class is assignable to Exception.
	 */
	public static ExpectedException exception() {
		ExpectedException expectedException = new ExpectedException();
		expectedException.setTopException(Exception.class);
			
		return expectedException;	
	}
	
	public static ExpectedException exceptionWithMessage(String message) {
		ExpectedException expectedException = new ExpectedException();
		expectedException.setTopException(Exception.class);
		expectedException.setMessage(message);
							
		return expectedException;		
	}

	public boolean validate(Exception exception) {

		// A null exception can only satisfy an expectation that names no class; with a class
		// configured it fails here, before the getClass calls below.
		if ((specificException != null) || (topException != null)) {	
	        if (exception == null) {	        	
	        	return false;
	        }	   
	    }	    
	   
		if (specificException != null) {
			
			// Compares fully qualified names, so a subclass of the named exception does not match;
			// e.g. expecting RuntimeException rejects an IllegalStateException.
			if (specificException.getName().compareTo(exception.getClass().getName()) != 0) {

				return false;
			}			
		}
		
		if (topException != null) {
			
			// Accepts the class itself or any subclass; e.g. a top of Exception accepts an
			// ArrayIndexOutOfBoundsException.
			if (!topException.isAssignableFrom(exception.getClass())) {
				return false;
			}						
		}

		if (expectedMessage != null) {			
			// The message must match exactly, not just contain the text.
			if (expectedMessage.compareTo(exception.getMessage()) != 0) {
				return false;
			}
		}

		return true;
	}
	
	@Override
	public String toString() {
		String res = "";
		
		// The specific class takes precedence in the description; the factories never set both.
		if (specificException != null) {
			res = "Specific exception : " + this.specificException.getName();
		}
		else {
			if (topException != null) {						
				res = "General exception : " + this.topException.getName();
			}
		}
		
		if (expectedMessage != null) {
			res += " | expected message : " + this.expectedMessage;		
		}
		
		return res;		
	}
	
	
	
	private ExpectedException() {
		specificException = null;
		topException = null;
	}
	
	private void setMessage(String message) {
		this.expectedMessage = message;
	}

	private void setTopException(Class<?> topException) {
		this.topException = topException;
	}
	

	private void setSpecificException(Class<?> specificException) {
		this.specificException = specificException;			
	}
		
}
