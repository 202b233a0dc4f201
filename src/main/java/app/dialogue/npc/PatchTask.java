/*
 * Base for tasks that need the seed requirement source, the config and the client through
 * injection, and keeps each task asleep unless a farm patch run is active.
 */
package app.dialogue.npc;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.farmer.SquireFarmerConfig;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class PatchTask extends Task {
	protected final SeedRequirements patchSource;
	protected final SquireFarmerConfig config;
	protected final Client client;

	@Inject
	public PatchTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
		this.patchSource = patchSource;
		this.config = config;
		this.client = client;
	}

	/**
	 * Outside a farm patch run the task always sleeps, whatever the parent reports.
	 */
	@Override
	public boolean sleeping() {
		// Outside a run the parent is never consulted.
		return !this.patchSource.isFarmPatchRun() || super.sleeping();
	}
}
