/*
 * Two integration constants, each holding a lowercase name returned by getIntegrationName;
 * getEntries returns a list of all constants, built once when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiIntegration {
	GOOGLE_TRANSLATION("googletranslation"),
	OPEN_AI("openai");

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<AiIntegration> getEntries() {
		return $ENTRIES;
	}

	public final String getIntegrationName() {
		return integrationName;
	}

	private final String integrationName;

	AiIntegration(String integrationName) {
		this.integrationName = integrationName;
	}
}
