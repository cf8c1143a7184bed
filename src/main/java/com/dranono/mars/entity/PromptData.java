/*
 * Declares an empty entity type with no fields or methods.
 */
package com.dranono.mars.entity;

public class PromptData {
}
