/*
 * Retrofit service that sends GET requests to full URLs given per call and returns character lists
 * or chat event lists.
 */
package com.melnevex.tunwalai.android.api.apiretro;

import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface InstantUrlAPIRetro {
	
	@GET
	Single<List<CharacterInfo>> getCharacterList(@Url String url);
	
	/**
	 * The sync variants return a Call that the caller must execute or enqueue itself.
	 */
	@GET
	Call<List<CharacterInfo>> getCharacterListSync(@Url String url);
	
	@GET
	Single<List<ContentEvent>> getChatInfo(@Url String url);
	
	@GET
	Call<List<ContentEvent>> getChatInfoSync(@Url String url);
	
}
