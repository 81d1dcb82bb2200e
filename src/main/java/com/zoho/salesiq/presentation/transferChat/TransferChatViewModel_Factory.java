/*
 * Builds TransferChatViewModel instances from three Cancelable sources, one each for a Gson, a
 * ChatHistoryMapper and a RolesAndPermissionsRepository. create only stores the sources. Each get
 * call reads all three afresh and hands them to newInstance, which calls the view model
 * constructor directly.
 */
package com.zoho.salesiq.presentation.transferChat;

import com.google.gson.Gson;

import unnamed.Cancelable;
import unnamed.ChatHistoryMapper;
import unnamed.RolesAndPermissionsRepository;

public final class TransferChatViewModel_Factory implements Cancelable {
    private final Cancelable gsonProvider;
    private final Cancelable rolesAndPermissionsRepositoryProvider;
    private final Cancelable transferChatProvider;

    private TransferChatViewModel_Factory(Cancelable gsonProvider, Cancelable transferChatProvider, Cancelable rolesAndPermissionsRepositoryProvider) {
        this.gsonProvider = gsonProvider;
        this.transferChatProvider = transferChatProvider;
        this.rolesAndPermissionsRepositoryProvider = rolesAndPermissionsRepositoryProvider;
    }

    @Override
    public TransferChatViewModel get() {
        // Each provider result is cast, so a source yielding the wrong type throws
        // ClassCastException here rather than in create.
        return newInstance((Gson) this.gsonProvider.get(), (ChatHistoryMapper) this.transferChatProvider.get(), (RolesAndPermissionsRepository) this.rolesAndPermissionsRepositoryProvider.get());
    }

    /**
     * Argument order is gson, transferChat, then roles, matching newInstance and the constructor;
     * swapped sources would only surface as cast failures in get.
     */
    public static TransferChatViewModel_Factory create(Cancelable gsonProvider, Cancelable transferChatProvider, Cancelable rolesAndPermissionsRepositoryProvider) {
        return new TransferChatViewModel_Factory(gsonProvider, transferChatProvider, rolesAndPermissionsRepositoryProvider);
    }

    public static TransferChatViewModel newInstance(Gson gson, ChatHistoryMapper transferChat, RolesAndPermissionsRepository rolesAndPermissionsRepository) {
        return new TransferChatViewModel(gson, transferChat, rolesAndPermissionsRepository);
    }
}
