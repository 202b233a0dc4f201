// Stand-in of the host client, written from this project's callers.
package net.runelite.client.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Posted when a config value changes.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConfigChanged
{
	/**
	 * RuneLite's ConfigChanged also carries profile, oldValue and newValue; this stub does not.
	 */
	private String group;
	private String key;
}
