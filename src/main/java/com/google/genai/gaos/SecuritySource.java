/*
 * Wraps a HasSecurity so that callers can read it through getSecurity; of returns a
 * DefaultSecuritySource that gives back the exact object it was given, null included.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.utils.HasSecurity;

public interface SecuritySource {
	HasSecurity getSecurity();

	public static SecuritySource of(HasSecurity security) {
		return new DefaultSecuritySource(security);
	}

	public static class DefaultSecuritySource implements SecuritySource {
		private HasSecurity security;

		public DefaultSecuritySource(HasSecurity security) {
			this.security = security;
		}

		@Override
		public HasSecurity getSecurity() {
			return this.security;
		}
	}
}
