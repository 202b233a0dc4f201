// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.widgets;

/**
 * Named widgets. The group and child numbers are this stand-in's own (groups 9001 and up),
 * used as keys by Client.getWidget(WidgetInfo) and Client.setWidget(WidgetInfo, Widget).
 */
public enum WidgetInfo
{
	DIALOG_NPC_NAME(9001, 1),
	DIALOG_NPC_TEXT(9001, 2),
	DIALOG_NPC_HEAD_MODEL(9001, 3),
	LOGIN_CLICK_TO_PLAY_SCREEN_MESSAGE_OF_THE_DAY(9002, 1);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}
}
