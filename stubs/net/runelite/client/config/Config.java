// Stand-in of the host client, written from this project's callers.
package net.runelite.client.config;

/**
 * A plug-in's config interface; ConfigManager.getConfig answers its methods.
 */
public interface Config
{
}
