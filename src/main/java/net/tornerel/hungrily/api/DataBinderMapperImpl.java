package net.tornerel.hungrily.api;

import androidx.databinding.DataBinderMapper;

/** This module binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {}
