/*
 * Reports a URL; HttpSource implements it, and HtmlBlock keeps that URL to resolve relative links.
 */
package unnamed;

public interface MessageSource {
	String getUrl();
}
