// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.widgets;

import net.runelite.api.Interactable;

/** An interface component: text, model id, hidden flag and actions. */
public class Widget extends Interactable
{
	private final int groupId;
	private final int childId;
	private String name;
	private String text = "";
	private int modelId = -1;
	private int modelType;
	private boolean hidden;

	public Widget(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	/** A widget at the named place. */
	public Widget(WidgetInfo info)
	{
		this(info.getGroupId(), info.getChildId());
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}

	/** The name set for it, else "widget GROUP:CHILD". */
	@Override
	public String getName()
	{
		return name != null ? name : "widget " + groupId + ":" + childId;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public int getModelId()
	{
		return modelId;
	}

	public void setModelId(int modelId)
	{
		this.modelId = modelId;
	}

	public int getModelType()
	{
		return modelType;
	}

	public void setModelType(int modelType)
	{
		this.modelType = modelType;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}
}
