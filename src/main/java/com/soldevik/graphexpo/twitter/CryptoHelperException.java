/*
 * Checked exception that carries only a message string, passed to Exception; it adds no fields or
 * behaviour of its own.
 */
package com.soldevik.graphexpo.twitter;

public class CryptoHelperException extends Exception 
{
	
	private static final long serialVersionUID = 9198874648607918125L;
	/**
     * Exception constructor
     * 
     * @param message Message string
     */
    public CryptoHelperException( String message ) 
    {
        super( message );
    }
}
