// Stand-in for afinal's HttpHandler, written for this project from its callers (afinal is not
// served by any registry). The callers only keep the value FinalHttp.download returns and call
// nothing on it, so it has no members of its own.
package net.tsz.afinal.http;

/** The handle FinalHttp.download returns for the download it started. */
public class HttpHandler<T> {
}
