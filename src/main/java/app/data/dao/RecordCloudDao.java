package app.data.dao;

import ai.telvabex.vito.data.model.RecordCloud;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RecordCloudDao {

    /**
     * Loads the cloud entries for the given record ids; records without one are simply absent from
     * the result.
     */
    Object getRecordClouds(List<Long> recordIds, Continuation<? super List<RecordCloud>> continuation);

}
