package app.dialogue.npc;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Singleton;

/**
 * Remembers which compost each patch has been treated with since it was last cleared.
 */
@Singleton
public class PlantHandler {
	private final Map<FarmingPatch, CompostType> treatedPatches = new HashMap<>();

	/**
	 * The compost a message that tells a patch was treated names ("You treat the herb patch
	 * with supercompost."), found by the compost's own name as a whole word (SUPER_COMPOST is
	 * "supercompost"), or null for any other message.
	 */
	public static CompostType parseMessage(String message) {
		String text = message.toLowerCase();
		if (!text.matches("you treat the .+ with .+")) {
			return null;
		}
		for (CompostType type : CompostType.values()) {
			String name = type.name().toLowerCase().replace("_", "");
			if (Pattern.compile("\\b" + name + "\\b").matcher(text).find()) {
				return type;
			}
		}
		return null;
	}

	public void setTreatment(FarmingPatch patch, CompostType compostType) {
		if (compostType == null) {
			treatedPatches.remove(patch);
		} else {
			treatedPatches.put(patch, compostType);
		}
	}

	public CompostType getTreatment(FarmingPatch patch) {
		return treatedPatches.get(patch);
	}
}
