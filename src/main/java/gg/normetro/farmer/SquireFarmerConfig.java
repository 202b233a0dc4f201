package gg.normetro.farmer;

import app.dialogue.npc.AllotmentCover;
import app.dialogue.npc.BirdhouseType;
import app.dialogue.npc.BushState;
import app.dialogue.npc.CompostProduce;
import app.dialogue.npc.CompostType;
import app.dialogue.npc.FlowerCover;
import app.dialogue.npc.FlowerState;

import gg.normetro.client.plugins.config.Selection;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("farmer")
public interface SquireFarmerConfig extends Config
{
	@ConfigItem(
		keyName = "bankLoadout",
		name = "Bank loadout",
		description = "The loadout withdrawn from the bank before a run"
	)
	default Selection bankLoadout()
	{
		return new Selection();
	}

	@ConfigItem(
		keyName = "compostType",
		name = "Compost",
		description = "The compost put on patches"
	)
	default CompostType compostType()
	{
		return CompostType.COMPOST;
	}

	@ConfigItem(
		keyName = "compostTypeFlowers",
		name = "Compost for flowers",
		description = "The compost put on flower patches"
	)
	default CompostType compostTypeFlowers()
	{
		return CompostType.COMPOST;
	}

	@ConfigItem(
		keyName = "bottomless",
		name = "Bottomless compost bucket",
		description = "Compost with the bottomless compost bucket"
	)
	default boolean bottomless()
	{
		return false;
	}

	@ConfigItem(
		keyName = "compostProduce",
		name = "Compost bin produce",
		description = "The harvested crop put into the compost bins"
	)
	default CompostProduce compostProduce()
	{
		return CompostProduce.POTATO;
	}

	@ConfigItem(
		keyName = "applyCompostPotion",
		name = "Apply compost potion",
		description = "Turn the compost in the bins into supercompost with a compost potion"
	)
	default boolean applyCompostPotion()
	{
		return false;
	}

	@ConfigItem(
		keyName = "applyVolcanicAsh",
		name = "Apply volcanic ash",
		description = "Turn the supercompost in the bins into ultracompost with volcanic ash"
	)
	default boolean applyVolcanicAsh()
	{
		return false;
	}

	@ConfigItem(
		keyName = "defaultAllotment",
		name = "Default allotment seed",
		description = "The seed planted in allotments set to default"
	)
	default AllotmentCover defaultAllotment()
	{
		return AllotmentCover.POTATO;
	}

	@ConfigItem(
		keyName = "defaultHerb",
		name = "Default herb seed",
		description = "The seed planted in herb patches set to default"
	)
	default FlowerCover defaultHerb()
	{
		return FlowerCover.GUAM;
	}

	@ConfigItem(
		keyName = "defaultFlower",
		name = "Default flower seed",
		description = "The seed planted in flower patches set to default"
	)
	default FlowerState defaultFlower()
	{
		return FlowerState.MARIGOLD;
	}

	@ConfigItem(
		keyName = "defaultBush",
		name = "Default bush seed",
		description = "The seed planted in bush patches set to default"
	)
	default BushState defaultBush()
	{
		return BushState.REDBERRY;
	}

	@ConfigItem(
		keyName = "fossil_island_underwaterSpores",
		name = "Pick up seaweed spores",
		description = "Pick up the seaweed spores under the water of Fossil Island"
	)
	default boolean fossil_island_underwaterSpores()
	{
		return false;
	}

	@ConfigItem(
		keyName = "birdhouses_enabled",
		name = "Birdhouses",
		description = "Do birdhouse runs on Fossil Island"
	)
	default boolean birdhouses_enabled()
	{
		return false;
	}

	@ConfigItem(
		keyName = "birdhouses_ignoreTimers",
		name = "Ignore birdhouse timers",
		description = "Visit the birdhouses without waiting for them to finish"
	)
	default boolean birdhouses_ignoreTimers()
	{
		return false;
	}

	@ConfigItem(
		keyName = "birdhouse_type",
		name = "Birdhouse",
		description = "The kind of birdhouse built"
	)
	default BirdhouseType birdhouse_type()
	{
		return BirdhouseType.REGULAR;
	}

	@ConfigItem(
		keyName = "log",
		name = "Log out between runs",
		description = "Log out while no run is due and log back in when one is"
	)
	default boolean log()
	{
		return false;
	}
}
