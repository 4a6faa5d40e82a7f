/*
 * Holds the text the user typed, sent as the feedback request body.
 */
package com.cytaria.power.optimizing.bean

class YHFeedbackBean(var content: String)
