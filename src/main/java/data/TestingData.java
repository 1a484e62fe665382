/*
 * Describes one test input: an .lts source file inside a folder, an optional process name to
 * compile, an optional property and a list of cfluent bounds. The constructor checks that the
 * folder and file exist before anything is stored, so every instance points at a real file. Bounds
 * are kept free of duplicate names by checking after each add and rolling back the added entries
 * on failure. The file content is read lazily and cached.
 */
package data;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TestingData {

	private String process;
	private File sourceFile;
	private File sourceFolder;
	private String sourceText;
	private String property;
	private List<CFluentBound> bounds;
		
	/**
	 * A null process means the default process, shown as DEFAULT by toString.
	 */
	public static TestingData defaultProcess(String sourceFolder, String sourceFile) {
		return new TestingData(sourceFolder, sourceFile, null, null);				
	}
	
	public static TestingData process(String sourceFolder, String sourceFile, String process) {
		return new TestingData(sourceFolder, sourceFile, process, null);				
	}

	public static TestingData defaultProcessWithProperty(String sourceFolder, String sourceFile, String property) {
		return new TestingData(sourceFolder, sourceFile, null, property);				
	}
	
	public static TestingData processWithProperty(String sourceFolder, String sourceFile, 
												  String process, String property) {
		return new TestingData(sourceFolder, sourceFile, process, property);				
	}
	
	public void addBound(CFluentBound bound) {
		this.bounds.add(bound);
		try {
			checkBounds();
		} catch (IllegalStateException e) {
			// A refused bound is taken back, so the data keeps one bound for each name.
			this.bounds.remove(this.bounds.size() - 1);
			throw e;
		}
	}
	
	/**
	 * Adds the whole list or none of it: on a duplicate, the entries appended here are cut off
	 * again, leaving the earlier bounds untouched.
	 */
	public void addBounds(List<CFluentBound> bounds) {
		int size = this.bounds.size();
		this.bounds.addAll(bounds);
		try {
			checkBounds();
		} catch (IllegalStateException e) {
			this.bounds.subList(size, this.bounds.size()).clear();
			throw e;
		}
	}
	
	public boolean hasDefinedBounds() {
		if (!bounds.isEmpty()) {
			return true;
		}
		
		return false;
	}
	
	public List<CFluentBound> getBounds() {
		return this.bounds;
	}
	
	private TestingData(String sourceFolder, String sourceFile, String process, String property) {
		File srcFolder = new File(sourceFolder);
		if (!srcFolder.exists()) {
			throw new IllegalArgumentException("folder "+ sourceFolder + " doesn't exist ");
		}
		if (!srcFolder.isDirectory()) {
			throw new IllegalArgumentException(sourceFolder + " is not a folder");
		}
		this.sourceFolder = srcFolder;

		// The extension is added before joining; e.g. folder tests and file model become
		// tests/model.lts with separator /.
		File srcFile = new File(appendPath(sourceFolder, addExtension(sourceFile)));
		if (!srcFile.exists()) {
			throw new IllegalArgumentException("file "+ srcFile + " doesn't exist");
		}
		if (!srcFile.isFile()) {
			throw new IllegalArgumentException(srcFile + " is not a file");
		}
		
		this.bounds = new LinkedList<CFluentBound>();		
		this.process = process;
		this.property = property;
		this.sourceFile = srcFile;
		this.sourceText = null;		
	}
	
	public File getSourceFolder() {
		return sourceFolder;
	}
	
	public File getSourceFile() {
		return sourceFile;
	}
	
	public String getSourceFileContent() throws IOException {		
		return getSourceFileContent(false);
	}
	
	/**
	 * Reads the file as UTF-8 on the first call or when reload is true; later calls return the
	 * cached text, so edits on disk are seen only with reload.
	 */
	public String getSourceFileContent(boolean reload) throws IOException {
		if (reload || sourceText == null) {
			sourceText = readFile(sourceFile.toPath(), StandardCharsets.UTF_8);
		}
		
		return sourceText;
	}
	
	public String getProcessToCompile() {
		return process;
	}
	
	public boolean hasProperty() {		
		if (property != null) {
			return true;
		}
		
		return false;
	}
	
	public String getProperty() {
		return property;
	}
	
	private String readFile(Path path, Charset encoding) throws IOException  {
	  byte[] encoded = Files.readAllBytes(path);
	  return new String(encoded, encoding);
	}

	
	private String appendPath(String folder, String name) {
		// Joins folder and name with exactly one separator: if both have it, one is dropped; if
		// neither has it, one is added; if only one has it, the two are simply concatenated.
		if (folder.endsWith(File.separator) && name.startsWith(File.separator)) {
			return folder + name.substring(1);
		}
		
		if (!folder.endsWith(File.separator) && !name.startsWith(File.separator)) {
			return folder + File.separator + name;
		}
		
		return folder + name;
	}
	
	/**
	 * The check is case sensitive, so model.LTS becomes model.LTS.lts.
	 */
	private String addExtension(String name) {
		if (name.endsWith(".lts")) {
			return name;			
		}
		
		return name + ".lts";
	}
	
	/**
	 * Names are compared as strings, so two default bounds count as duplicates of each other; e.g.
	 * bounds for x, y and x fail on the second x.
	 */
	private void checkBounds() throws IllegalStateException {
		if (bounds == null || bounds.isEmpty()) {
			return; 
		}
		Set<String> boundedVariables = new TreeSet<String>();
		for (CFluentBound cfb : bounds) {
			if (!boundedVariables.add(cfb.cfluentName())) {
				throw new IllegalStateException("More than one bound for " + cfb.cfluentName());
			}			
		}		
	}
	
	@Override
	public String toString() {
		String res = "";
		
		res += "Directory   : " + sourceFolder.getPath() +  "\n";
		res += "File        : " + sourceFile.getName() + "\n";
		res += "Process     : " + (process == null ? "DEFAULT" : process) + "\n";
		res += "Property    : " + (property == null ? "N/A" : property);
		
		return res;
	}
	
}
