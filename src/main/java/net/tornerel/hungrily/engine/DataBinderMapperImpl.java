package net.tornerel.hungrily.engine;

import androidx.databinding.DataBinderMapper;

/** This module binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {}
