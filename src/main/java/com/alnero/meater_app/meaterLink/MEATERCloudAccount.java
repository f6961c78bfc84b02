/*
 * Holds cloud account credentials and builds the password string used for a connection, based on
 * the account type.
 */
package com.alnero.meater_app.meaterLink;

public class MEATERCloudAccount
{
	public enum AccountType
	{
		EmailAndPassword,
		Facebook,
		Google
	}

	public AccountType type;
	public String email;
	public String name;
	public String password;

	/**
	 * Facebook and Google accounts send the stored token behind a marker prefix; email accounts
	 * send the password unchanged.
	 */
	String passwordForConnection()
	{
		switch (this.type)
		{
			case Facebook:
			{
				return "==facebook-token==" + this.password;
			}
			case Google:
			{
				return "==google-token==" + this.password;
			}
			case EmailAndPassword:
			default:
			{
				return this.password;
			}
		}
	}

}
