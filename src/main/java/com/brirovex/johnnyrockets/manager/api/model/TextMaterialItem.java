package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Element type of the text material lists. The lists are only created and handed on; no member of
 * an item is read or written.
 */
public class TextMaterialItem {
}
